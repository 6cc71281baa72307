/*
 * Binds one profile menu item: five setters each store a value and a dirty bit, and
 * executeBindings later copies only the changed values onto the root layout, icon and label. Dirty
 * bits live in mDirtyFlags and are read and written under the instance lock. Bit 0x20 marks a full
 * rebind and is part of every test mask, so invalidateAll refreshes every view in one pass.
 * Setters may run in any order and any number of times before a pass; only each value's latest
 * state is applied.
 */
package app.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.library.R;

import app.presentation.view.TextViewBindings;
import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HeaderBinding extends HeaderBaseBinding {
  @NonNull
  public final ConstraintLayout mboundView0;

  // one dirty bit per variable; 0x20 requests a full rebind
  public long mDirtyFlags = -1L;

  public HeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the three tagged views into an array: slot 0 is the root
    // ConstraintLayout, 1 the icon and 2 the label, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.iconView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.labelView.setTag(null);
    // Storing this binding under the library's dataBinding tag on the root lets DataBindingUtil
    // map that view back to this instance.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (230 == variableId) {
      setTextRes((Integer) variable);
    }
    else if (60 == variableId) {
      setIconRes((Integer) variable);
    }
    else if (231 == variableId) {
      setLabel((CharSequence) variable);
    }
    else if (155 == variableId) {
      setItemClickListener((android.view.View.OnClickListener) variable);
    }
    else if (58 == variableId) {
      setBadgeCount((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBadgeCount(@Nullable Integer badgeCount) {
    this.mBadgeCount = badgeCount;
    synchronized(this) {
        // Tested together with 0x20 as mask 0x30, so one badge change updates both the icon's
        // visibility and the value passed to setImageResourceOrClear.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(58);
    requestRebind();
  }

  @Override
  public void setIconRes(@Nullable Integer iconRes) {
    this.mIconRes = iconRes;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(60);
    requestRebind();
  }

  @Override
  public void setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
    this.mItemClickListener = itemClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(155);
    requestRebind();
  }

  @Override
  public void setTextRes(@Nullable Integer textRes) {
    this.mTextRes = textRes;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(230);
    requestRebind();
  }

  @Override
  public void setLabel(@Nullable CharSequence label) {
    this.mLabel = label;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(231);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock: a setter that runs while views are being updated sets a
      // fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer textRes = mTextRes;
    Integer iconRes = mIconRes;
    CharSequence label = mLabel;
    View.OnClickListener itemClickListener = mItemClickListener;
    Integer badgeCount = mBadgeCount;
    boolean badgeCountIsVisibleBadgeCountNotNull = false;
    // Example: after setBadgeCount(3) the flags are 0x10, the 0x30 test passes and the icon is
    // made visible; after setBadgeCount(null) it is hidden and null reaches
    // setImageResourceOrClear.
    if ((dirtyFlags & 0x30L) != 0 && badgeCount != null) {
      badgeCountIsVisibleBadgeCountNotNull = true;
    }
    if ((dirtyFlags & 0x22L) != 0) {
        ViewUtilsKt.setTintColor(this.iconView, iconRes);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        ViewUtilsKt.setVisible(this.iconView, badgeCountIsVisibleBadgeCountNotNull);
        ViewUtilsKt.setImageResourceOrClear(this.iconView, badgeCount);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        this.mboundView0.setOnClickListener(itemClickListener);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        TextViewBindingAdapter.setText(this.labelView, label);
    }
    if ((dirtyFlags & 0x21L) != 0) {
        TextViewBindings.setTextColor(this.labelView, textRes);
    }
  }
}
