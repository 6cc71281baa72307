/*
 * Projects a CommunityItem onto the terms row. The title goes into the label, optional resources
 * go into the two icons and the action button, and has-checks drive animated visibility.
 * setListItem sets bit 0x2, while invalidateAll sets 0x8 and also invalidates the included
 * divider. executeBindings recomputes everything under mask 0xa, then runs the divider's own
 * pending bindings. Optional values arrive as Arrow Either values and are collapsed to a nullable
 * Integer with getOrNull before reaching the adapters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.TextBindingAdapters;
import app.binding2.DividerBinding;
import arrow.core.Either;
import kotlin.Unit;
import app.guardians.mapping.ViewUtilsKt;
import app.presentation.view.TextViewBindings;
import app.volunteer.community.CommunityItem;

import com.google.android.material.button.MaterialButton;
import com.bradanix.presentation.R;

public class TermsBindingImpl extends TermsBinding  {

    /**
     * Eight slots; the table marks the divider include under slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;
    static {
        // The divider layout is included in the root, and its binding is placed in slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"widget_silver_divider"},
            new int[] {5},
            new int[] {R.layout.widget_silver_divider});
        sViewsWithIds = new SparseIntArray();
        // The recycler and the barrier have ids but no binding tags, so they are found by id and
        // placed in slots 6 and 7.
        sViewsWithIds.put(com.obromex.guardians.volunteers.R.id.terms_recycler_view, 6);
        sViewsWithIds.put(com.obromex.guardians.volunteers.R.id.action_barrier, 7);
    }

    public final ConstraintLayout rootLayout;

    public TermsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The barrier in slot 7 is handed to the base constructor, and the divider arrives as a
        // binding in slot 5.
        super(bindingComponent, root, 1
            , (Barrier) bindings[7]
            , (MaterialButton) bindings[4]
            , (ImageView) bindings[1]
            , (DividerBinding) bindings[5]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[3]
            );
        this.actionButton.setTag(null);
        this.leadingIcon.setTag(null);
        setContainedBinding(this.dividerBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trailingIcon.setTag(null);
        this.actionLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, contained in both the 0xa and the 0xc masks.
                mDirtyFlags = 0x8L;
        }
        // The divider is invalidated as well, so its visibility is reapplied after a full refresh.
        dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider counts as pending for the whole row.
        if (dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setListItem(CommunityItem ListItem) {
        this.listItem = ListItem;
        synchronized(this) {
            // Bit 0x2 is the item bit, applied through mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommunityItem listItem = this.listItem;
        boolean listItemHasActionNot = false;
        java.lang.CharSequence listItemTitle;
        boolean listItemHasStatusIconNot;
        boolean listItemHasBannerIconNot;
        java.lang.Integer listItemBannerIconValue;
        java.lang.Integer listItemActionOrDefaultValue;
        java.lang.Integer listItemStatusIconValue;
        java.lang.Integer listItemActionIconOrDefaultValue;

        if ((dirtyFlags & 0xaL) != 0) {
            Either<Unit, java.lang.Integer> listItemBannerIcon;
            boolean listItemHasAction;
            boolean listItemHasStatusIcon;
            Either<Unit, java.lang.Integer> listItemActionOrDefault;
            Either<Unit, java.lang.Integer> listItemStatusIcon;
            Either<Unit, java.lang.Integer> listItemActionIconOrDefault;
            boolean listItemHasBannerIcon;
            // A null item leaves every has-check false and every value null, so all three negated
            // flags become true.
            if (listItem != null) {
                listItemBannerIcon = listItem.getBannerIcon();
                listItemHasAction = listItem.hasAction();
                listItemTitle = listItem.getTitle();
                listItemHasStatusIcon = listItem.hasStatusIcon();
                listItemActionOrDefault = listItem.getActionTitle();
                listItemStatusIcon = listItem.getStatusIcon();
                listItemActionIconOrDefault = listItem.getActionIcon();
                listItemHasBannerIcon = listItem.hasBannerIcon();
            } else {
                listItemHasBannerIcon = false;
                listItemHasAction = false;
                listItemHasStatusIcon = false;
                listItemBannerIcon = null;
                listItemTitle = null;
                listItemActionOrDefault = null;
                listItemStatusIcon = null;
                listItemActionIconOrDefault = null;
            }
            // getOrNull yields the Right value or null. For example, a Right icon id yields that
            // Integer and a Left yields null.
            listItemBannerIconValue = listItemBannerIcon != null ? listItemBannerIcon.getOrNull() : null;
            // Each negated has-check drives one animateGone call. The negated action check also
            // drives the divider.
            listItemHasActionNot = !listItemHasAction;
            listItemHasStatusIconNot = !listItemHasStatusIcon;
            listItemHasBannerIconNot = !listItemHasBannerIcon;
            listItemActionOrDefaultValue = listItemActionOrDefault != null ? listItemActionOrDefault.getOrNull() : null;
            listItemStatusIconValue = listItemStatusIcon != null ? listItemStatusIcon.getOrNull() : null;
            listItemActionIconOrDefaultValue = listItemActionIconOrDefault != null ? listItemActionIconOrDefault.getOrNull() : null;
        } else {
            listItemHasBannerIconNot = false;
            listItemHasStatusIconNot = false;
            listItemBannerIconValue = null;
            listItemTitle = null;
            listItemActionOrDefaultValue = null;
            listItemStatusIconValue = null;
            listItemActionIconOrDefaultValue = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // No setter here sets bit 0x4, so this branch runs on a full refresh (0x8) and resets
            // the action button's listener to null.
            this.actionButton.setOnClickListener(null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The action button takes its icon, visibility and text from three separate item
            // values. A missing icon or title resource is passed on as null.
            ViewUtilsKt.setButtonIcon(this.actionButton, listItemActionIconOrDefaultValue);
            ViewUtilsKt.animateGone(this.actionButton, listItemHasActionNot);
            TextViewBindings.setTextResource(this.actionButton, listItemActionOrDefaultValue);
            // Each icon view gets its negated has-check for visibility and then its resource,
            // which may be null.
            ViewUtilsKt.animateGone(this.leadingIcon, listItemHasStatusIconNot);
            ViewUtilsKt.setImageResourceOrClear(this.leadingIcon, listItemStatusIconValue);
            // The divider receives the same flag that hides the action button, so the two are
            // driven together.
            this.dividerBinding.setVisible(listItemHasActionNot);
            ViewUtilsKt.animateGone(this.trailingIcon, listItemHasBannerIconNot);
            ViewUtilsKt.setImageResourceOrClear(this.trailingIcon, listItemBannerIconValue);
            // The title becomes the label text. It is null when the item is null.
            TextBindingAdapters.setText(this.actionLabel, listItemTitle);
        }
        // Runs on every pass, so changes queued in the divider binding are flushed even when this
        // row had no dirty bits.
        executeBindingsOn(dividerBinding);
    }
    // One bit per bound variable that still has to be applied; all bits are set until the first bind.
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
