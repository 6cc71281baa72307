/*
 * Binds one feature row to an AppFeatureItem and a click listener. Each setter stores its value
 * and sets its own dirty bit. executeBindings() clears the bits under the lock and updates only
 * what they select: the listener for 0x4, the item-driven views for 0x2, and both for 0x8. The
 * included divider is a child binding, and this binding invalidates it, checks whether it is
 * pending and runs it.
 */
package app.guardians.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding2.DividerBinding;
import app.guardians.mapping.ViewUtilsKt;
import app.guardians.troubleshoot.appfeatures.AppFeatureAction;
import app.guardians.troubleshoot.appfeatures.AppFeatureItem;
import app.presentation.view.TextViewBindings;

import arrow.core.None;
import arrow.core.Option;
import arrow.core.Some;
import com.bradanix.presentation.R;

import kotlin.NoWhenBranchMatchedException;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SilverButtonBindingImpl extends SilverButtonBinding  {

    /**
     * Slot layout: 0 is the root; 1 to 4 are the icon, subtitle, title and button; 5 is the
     * included divider; 6 is the barrier, found by id. All seven slots fit the size 7 passed here
     * and to mapBindings().
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Declares that the view in slot 0 includes the divider layout, whose binding
        // mapBindings() places in slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"widget_silver_divider"},
            new int[] {5},
            new int[] {R.layout.widget_silver_divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obromex.guardians.troubleshoot.R.id.action_barrier, 6);
    }
    /**
     * Bits: 0x2 is the item, 0x4 the click listener and 0x8 a full rebind. Starting at -1 marks
     * everything pending until the constructor's invalidateAll() narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView0;

    public SilverButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SilverButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (DividerBinding) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.button.setTag(null);
        this.title.setTag(null);
        // Makes divider a child of this binding, so the divider's own rebind requests go through
        // this one.
        setContainedBinding(this.divider);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This must come after every field is assigned, because invalidateAll() reads divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x8 is part of both masks checked in executeBindings(), so the next pass refreshes the listener and
        // every item-driven view.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The divider is invalidated as well, and its bindings then run through
        // executeBindingsOn() at the end of executeBindings().
        divider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row still counts as pending while the divider has unapplied bindings, even when this
        // binding's bits are clear.
        if (divider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setButtonIcon(AppFeatureItem ButtonIcon) {
        this.mButtonIcon = ButtonIcon;
        synchronized(this) {
            // Example: with only this bit set, 0xa & 0x2 gives 2 and 0xc & 0x2 gives 0, so the
            // item views refresh and the listener is left as is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Setting only the listener gives 0xa & 0x4 = 0, so the pass touches the button's
            // listener and none of the item views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(127);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AppFeatureItem item = mButtonIcon;
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0xa is the item bit 0x2 plus the rebind bit 0x8; the listener mask 0xc is 0x4 plus 0x8.
        long itemDirty = 0xaL & dirtyFlags;
        boolean buttonGone = false;
        Integer buttonIcon = null;
        CharSequence subtitleText;
        CharSequence titleText;
        Integer buttonTextRes;
        boolean iconGone;
        Integer iconRes;
        if (itemDirty != 0L) {
            Option<Integer> iconOption;
            Option textResOption;
            boolean hasAction;
            Option buttonIconOption;
            boolean hasIcon;
            if (item != null) {
                iconOption = item.getStatusIcon();
                textResOption = item.getAction();
                // map the action to its text resource
                if (!(textResOption instanceof None)) {
                    if (!(textResOption instanceof Some)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Integer textRes = ((AppFeatureAction) ((Some) textResOption).getValue()).getTextRes();
                    textResOption = new Some<>(textRes);
                }
                // This reads item.getAction() itself, not the mapped copy above.
                hasAction = item.getAction().isDefined();
                subtitleText = item.getDesc();
                titleText = item.getTitle();
                buttonIconOption = item.getAction();
                // map the action to its icon
                if (!(buttonIconOption instanceof None)) {
                    if (!(buttonIconOption instanceof Some)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Integer actionIcon = ((AppFeatureAction) ((Some) buttonIconOption).getValue()).getIcon();
                    buttonIconOption = new Some<>(actionIcon);
                }
                hasIcon = item.getStatusIcon().isDefined();
            } else {
                hasIcon = false;
                hasAction = false;
                iconOption = null;
                textResOption = null;
                subtitleText = null;
                titleText = null;
                buttonIconOption = null;
            }
            // getOrNull() turns None into null; for example, a None status icon makes
            // setImageResourceOrClear() receive null.
            iconRes = iconOption != null ? iconOption.getOrNull() : null;
            buttonTextRes = textResOption != null ? (Integer) textResOption.getOrNull() : null;
            // True exactly when the item has no action or is null.
            buttonGone = !hasAction;
            iconGone = !hasIcon;
            if (buttonIconOption != null) {
                buttonIcon = (Integer) buttonIconOption.getOrNull();
            }
        } else {
            iconGone = false;
            buttonTextRes = null;
            iconRes = null;
            subtitleText = null;
            titleText = null;
        }
        // The listener is reapplied on its own bit or on a full rebind, even when it is null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.button.setOnClickListener(clickListener);
        }
        if (itemDirty != 0L) {
            // Example: an item whose action is None hides the button and calls
            // divider.setVisible(true); an item with an action shows the button and passes false
            // to the divider.
            ViewUtilsKt.setButtonIcon(this.button, buttonIcon);
            ViewUtilsKt.setGone(this.button, buttonGone);
            TextViewBindings.setTextResource(this.button, buttonTextRes);
            TextViewBindingAdapter.setText(this.title, titleText);
            this.divider.setVisible(buttonGone);
            ViewUtilsKt.setGone(this.icon, iconGone);
            ViewUtilsKt.setImageResourceOrClear(this.icon, iconRes);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
        // Runs the divider's pending bindings last, so the setVisible() call above takes effect in
        // this pass.
        executeBindingsOn(divider);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so the generic setter neither stores a value nor sets a dirty
        // bit.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
