/*
 * Binds a row for a CommunityItem that has a switch, two icons, an action button and an included
 * divider. Setters mark bits in mDirtyFlags. executeBindings reads the item once, turns its
 * Either-wrapped icons and switch state into plain values, applies them to the views, and then
 * runs the divider's own pending bindings. Because the divider binding is contained in this one,
 * invalidation and pending checks also pass down to it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding2.DividerBinding;
import app.presentation.view.TextViewBindings;
import app.guardians.mapping.ViewUtilsKt;
import app.volunteer.community.CommunityItem;
import app.volunteer.community.VolunteerSwitchState;
import arrow.core.Either;
import com.google.android.material.button.MaterialButton;
import com.bradanix.presentation.R;
import kotlin.NoWhenBranchMatchedException;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ToggleSettingsBinding extends SwitchRowBinding {

    /**
     * Describes one include inside root slot 0: the widget_silver_divider layout is bound into
     * slot 7 of the 9-slot array.
     */
    public static final  ViewDataBinding.IncludedLayouts               sIncludes      = new ViewDataBinding.IncludedLayouts(
        9);
    public static final  SparseIntArray                                sViewsWithIds;
    public final         ConstraintLayout                              rootLayout;
    public               long                                          mDirtyFlags    = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"widget_silver_divider"}, new int[]{7}, new int[]{R.layout.widget_silver_divider});
        sViewsWithIds = new SparseIntArray();
        // The barrier has no binding tag, so its id is mapped to slot 8.
        sViewsWithIds.put(com.obromex.guardians.volunteers.R.id.action_barrier, 8);
    }

    public ToggleSettingsBinding(DataBindingComponent view, View root) {
        // mapBindings fills 9 slots using both the include table and the id table. Slot 0 is the
        // root ConstraintLayout.
        this(view, root, mapBindings(view, root, 9, sIncludes, sViewsWithIds));
    }

    private ToggleSettingsBinding(DataBindingComponent view, View root, Object[] bindings) {
        // A localFieldCount of 1 gives the base class one observed-field slot. The views are
        // passed by position to SwitchRowBinding, whose constructor decides which field each one
        // fills.
        super(view, root, 1,
              (Barrier) bindings[8],
              (MaterialButton) bindings[6],
              (ImageView) bindings[1],
              (TextView) bindings[4],
              (DividerBinding) bindings[7],
              (ImageView) bindings[2],
              (SwitchCompat) bindings[5],
              (TextView) bindings[3]);
        actionButton.setTag(null);
        leadingIcon.setTag(null);
        titleView.setTag(null);
        ViewDataBinding divider = dividerBinding;
        // setContainedBinding links the included divider binding to this one so it follows this
        // binding's lifecycle. The null check skips the call when no divider binding was mapped.
        if (divider != null) {
            setContainedBinding(divider);
        }

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        trailingIcon.setTag(null);
        toggle.setTag(null);
        subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bits: 0x2 is the checked-change listener, 0x4 the list item, 0x8 the click listener and 0x10
     * full invalidation. Each mask below combines one variable bit with 0x10.
     */
    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CompoundButton.OnCheckedChangeListener checkedListener = checkedChangeListener;
        CommunityItem item = listItem;
        View.OnClickListener click = clickListener;
        long checkedListenerDirty = 0x12L & dirty;
        // Nonzero when bit 0x2 or bit 0x10 is set, and only then is the checked-change listener
        // reattached.
        int checkedListenerChanged = checkedListenerDirty < 0L ? -1 : checkedListenerDirty == 0L ? 0 : 1;
        long itemDirty = 0x14L & dirty;
        boolean switchVisible;
        boolean actionHidden;
        boolean trailingHidden;
        Integer actionText;
        boolean switchEnabled;
        boolean leadingHidden;
        Integer statusIcon;
        Integer bannerIcon;
        Integer actionIcon;
        CharSequence title;
        CharSequence desc;
        if (itemDirty != 0L) {
            Either<kotlin.Unit, Integer> actionIconResult;
            Either<kotlin.Unit, Integer> actionResult;
            boolean hasBannerIcon;
            boolean hasStatusIcon;
            boolean hasAction;
            Either<kotlin.Unit, Integer> statusIconResult;
            Either<kotlin.Unit, Integer> bannerIconResult;
            // A null item leaves every has-flag and the switch flags false and every text and icon
            // null. The inversions below then give true for all three hidden flags.
            if (item != null) {
                statusIconResult = item.getStatusIcon();
                hasAction = item.hasAction();
                Either<kotlin.Unit, VolunteerSwitchState> enabledState = item.getSwitchState();
                // The switch state is fetched twice, once for enabled and once for visible. Right
                // carries a VolunteerSwitchState. Left means enabled true but visible false. Any
                // other subtype throws NoWhenBranchMatchedException.
                if (enabledState instanceof Either.Right) {
                    switchEnabled = ((VolunteerSwitchState) ((Either.Right) enabledState).getValue()).isSwitchEnabled();
                } else {
                    if (!(enabledState instanceof Either.Left)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    switchEnabled = true;
                }
                title = item.getTitle();
                Either<kotlin.Unit, VolunteerSwitchState> visibleState = item.getSwitchState();
                if (visibleState instanceof Either.Right) {
                    switchVisible = ((VolunteerSwitchState) ((Either.Right) visibleState).getValue()).isSwitchVisible();
                } else {
                    if (!(visibleState instanceof Either.Left)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    switchVisible = false;
                }
                hasStatusIcon = item.hasStatusIcon();
                // getActionTitle goes into actionIconResult, which becomes actionText.
                // getActionIcon goes into actionResult, which becomes actionIcon.
                actionIconResult = item.getActionTitle();
                bannerIconResult = item.getBannerIcon();
                desc = item.getDesc();
                actionResult = item.getActionIcon();
                hasBannerIcon = item.hasBannerIcon();
            } else {
                switchEnabled = false;
                actionIconResult = null;
                hasBannerIcon = false;
                hasAction = false;
                switchVisible = false;
                bannerIconResult = null;
                statusIconResult = null;
                title = null;
                hasStatusIcon = false;
                desc = null;
                actionResult = null;
            }
            // getOrNull returns the Right value, or null for Left. The extra null check covers the
            // null-item case, so each icon and text id ends up as an Integer or null.
            statusIcon = statusIconResult != null ? statusIconResult.getOrNull() : null;
            // The hidden flags invert the has-checks; for example, hasAction false gives
            // actionHidden true.
            actionHidden = !hasAction;
            leadingHidden = !hasBannerIcon;
            trailingHidden = !hasStatusIcon;
            actionText = actionIconResult != null ? actionIconResult.getOrNull() : null;
            bannerIcon = bannerIconResult != null ? bannerIconResult.getOrNull() : null;
            actionIcon = actionResult != null ? actionResult.getOrNull() : null;
        } else {
            statusIcon = null;
            leadingHidden = false;
            switchEnabled = false;
            trailingHidden = false;
            title = null;
            actionHidden = false;
            switchVisible = false;
            actionIcon = null;
            actionText = null;
            bannerIcon = null;
            desc = null;
        }

        // Mask 0x18 covers the click-listener bit and the full-invalidation bit.
        if ((dirty & 0x18L) != 0L) {
            actionButton.setOnClickListener(click);
        }

        if (itemDirty != 0L) {
            ViewUtilsKt.setButtonIcon(actionButton, actionIcon);
            ViewUtilsKt.animateGone(actionButton, actionHidden);
            TextViewBindings.setTextResource(actionButton, actionText);
            ViewUtilsKt.animateGone(leadingIcon, leadingHidden);
            ViewUtilsKt.setImageResourceOrClear(leadingIcon, bannerIcon);
            // titleView receives the item's desc, and subtitleView, further down, receives its
            // title.
            TextViewBindingAdapter.setText(titleView, desc);
            // The divider receives the same actionHidden flag that is passed to animateGone for
            // the action button.
            dividerBinding.setVisible(actionHidden);
            ViewUtilsKt.animateGone(trailingIcon, trailingHidden);
            ViewUtilsKt.setImageResourceOrClear(trailingIcon, statusIcon);
            ViewUtilsKt.setVisible(this.toggle, switchVisible);
            CompoundButton toggle = this.toggle;
            toggle.setEnabled(switchEnabled);
            // A disabled switch is drawn at 0.7 alpha and an enabled one at full opacity. For
            // example, a Left switch state gives enabled true and alpha 1.0.
            toggle.setAlpha(switchEnabled ? 1.0F : 0.7F);
            TextViewBindingAdapter.setText(subtitleView, title);
        }

        if (checkedListenerChanged != 0) {
            CompoundButton toggle = this.toggle;
            toggle.setOnCheckedChangeListener(checkedListener);
        }

        // Runs the included divider binding's pending work in this pass, after the item block may
        // have changed its visible flag.
        executeBindingsOn(dividerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        // Also reports pending work when the divider binding has any, even if this binding's own
        // flags are clear.
        return dividerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone selects every block here. The divider is invalidated separately, because
            // its flags live in its own binding.
            mDirtyFlags = 16L;
        }

        dividerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * @param listItem The data
     */
    @Override
    public void setListItem(CommunityItem listItem) {
        this.listItem = listItem;
        synchronized (this) {
            // Bit 0x4 reruns the whole item block, so any change of item refreshes all of the
            // row's views at once.
            mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(110);
        requestRebind();
    }

    /**
     * @param clickListener A click listener
     */
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x8 reattaches the click listener to actionButton on the next pass.
            mDirtyFlags |= 8L;
        }

        notifyPropertyChanged(127);
        requestRebind();
    }

    /**
     * @param checkedChangeListener is triggered when switch state changes.
     */
    @Override
    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
        synchronized (this) {
            // Bit 0x2 reattaches the listener to the toggle on the next pass.
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(175);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so only the typed setters update these variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so observed-field changes never mark this binding dirty.
        return false;
    }
}
