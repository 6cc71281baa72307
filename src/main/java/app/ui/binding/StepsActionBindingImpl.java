/*
 * Applies a CommunityItem to a title, a banner icon, a status icon, an action button and an
 * included divider. setStepsState and invalidateAll mark dirty bits, and executeBindings derives
 * visibility and resource ids from the item's Either values. The divider's own bindings always run
 * afterwards, and both the pending check and invalidation also cover the divider, so parent and
 * child stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.presentation.view.TextViewBindings;
import app.volunteer.community.CommunityItem;

import arrow.core.Either;
import com.google.android.material.button.MaterialButton;
import com.bradanix.presentation.R;
import app.binding2.DividerBinding;
import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StepsActionBindingImpl extends StepsActionBinding {
  /**
   * Eight slots: 0 is the root, 1 to 4 are tagged views, 5 is the included divider, and 6 and 7
   * are views known only by id.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;

  static {
    // Slot 5 here must match the slot the constructor casts to DividerBinding.
    sIncludes.setIncludes(0, new String[] {"widget_silver_divider"}, new int[] {5}, new int[] {R.layout.widget_silver_divider});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obromex.guardians.volunteers.R.id.steps_recycler_view, 6);
    sViewsWithIds.put(com.obromex.guardians.volunteers.R.id.action_barrier, 7);
  }

  public StepsActionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Passes sIncludes so slot 5 is filled with a DividerBinding rather than a plain view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private StepsActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1, yet onFieldChange below always returns false, so no field change
    // ever rebinds.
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
    this.bannerIconView.setTag(null);
    ViewDataBinding divider = this.divider;
    // The child is registered only when the include slot yielded a binding.
    if (divider != null) {
      setContainedBinding(divider);
    }
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.statusIconView.setTag(null);
    this.titleView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    CommunityItem stepsState = this.mStepsState;
    // Bit 4 comes from setStepsState and bit 16 from invalidateAll. Either one rebinds every
    // item-driven view.
    long stateFlags = 0x14L & dirtyFlags;
    boolean actionGone = false;
    CharSequence title;
    boolean bannerIconGone;
    boolean statusIconGone;
    Integer actionTextRes;
    Integer bannerIconRes;
    Integer actionIconRes;
    Integer statusIconRes;
    if (stateFlags != 0L) {
      Either<kotlin.Unit, Integer> statusIcon;
      boolean hasAction;
      boolean hasBannerIcon;
      Either<kotlin.Unit, Integer> actionText;
      Either<kotlin.Unit, Integer> bannerIcon;
      Either<kotlin.Unit, Integer> actionIcon;
      boolean hasStatusIcon;
      // A null item leaves every has-flag false and every Either null, so the action, banner and
      // status icon all become gone with null resources.
      if (stepsState != null) {
        statusIcon = stepsState.getStatusIcon();
        hasAction = stepsState.hasAction();
        title = stepsState.getTitle();
        hasBannerIcon = stepsState.hasBannerIcon();
        actionText = stepsState.getActionTitle();
        bannerIcon = stepsState.getBannerIcon();
        actionIcon = stepsState.getActionIcon();
        hasStatusIcon = stepsState.hasStatusIcon();
      } else {
        hasStatusIcon = false;
        hasAction = false;
        hasBannerIcon = false;
        statusIcon = null;
        title = null;
        actionText = null;
        bannerIcon = null;
        actionIcon = null;
      }
      // getOrNull yields the Integer held on the right side and null for the Unit left side, so an
      // item with no status icon gives null here.
      statusIconRes = statusIcon != null ? statusIcon.getOrNull() : null;
      actionGone = !hasAction;
      bannerIconGone = !hasBannerIcon;
      statusIconGone = !hasStatusIcon;
      actionTextRes = actionText != null ? actionText.getOrNull() : null;
      bannerIconRes = bannerIcon != null ? bannerIcon.getOrNull() : null;
      actionIconRes = actionIcon != null ? actionIcon.getOrNull() : null;
    } else {
      statusIconGone = false;
      bannerIconGone = false;
      statusIconRes = null;
      title = null;
      actionTextRes = null;
      bannerIconRes = null;
      actionIconRes = null;
    }
    // Mask 0x18 includes the full-rebind bit, so every invalidation clears the action button's
    // listener. No listener is set anywhere in this class.
    if ((dirtyFlags & 0x18L) != 0L) {
      this.actionButton.setOnClickListener(null);
    }
    if (stateFlags != 0L) {
      ViewUtilsKt.setButtonIcon(this.actionButton, actionIconRes);
      ViewUtilsKt.setGone(this.actionButton, actionGone);
      TextViewBindings.setTextResource(this.actionButton, actionTextRes);
      ViewUtilsKt.setGone(this.bannerIconView, bannerIconGone);
      ViewUtilsKt.setImageResourceOrClear(this.bannerIconView, bannerIconRes);
      // The divider is told to show exactly when an action exists, so it disappears together with
      // the action button.
      this.divider.setVisible(!actionGone);
      ViewUtilsKt.setGone(this.statusIconView, statusIconGone);
      ViewUtilsKt.setImageResourceOrClear(this.statusIconView, statusIconRes);
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    // Runs outside the dirty check, so the divider's own pending changes, such as the visibility
    // passed above, are applied in this same pass.
    executeBindingsOn(this.divider);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
    }
    // A change pending only in the child still counts as work to do.
    if (divider.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 16L;
    }
    // The child is invalidated before the rebind request, so that rebind refreshes both bindings.
    divider.invalidateAll();
    requestRebind();
  }

  @Override
  public void setStepsState(CommunityItem StepsState) {
    this.mStepsState = StepsState;
    synchronized(this) {
        // Bit 4 makes the next pass recompute every item-derived value.
        mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(110);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
