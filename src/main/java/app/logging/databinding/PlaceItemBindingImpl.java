/*
 * Pushes icon, title, subtitle and click listener values to the saved-place item views, applying
 * only those whose dirty bit is set. A setter writes the field, sets its bit under the lock,
 * notifies observers and requests a rebind. executeBindings takes the mask, clears it, and checks
 * each value against its own bit combined with bit 16. invalidateAll sets bit 16, so a full
 * refresh touches every view.
 */
package app.logging.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PlaceItemBindingImpl extends PlaceItemBinding {
  public final ConstraintLayout rootLayout;
  /**
   * Bit layout is 1 icon, 2 title, 4 listener, 8 subtitle and 16 full refresh. invalidateAll in
   * the constructor overwrites the starting -1 with 16.
   */
  public long dirtyFlags = -1;

  public PlaceItemBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Five slots are mapped: root layout at 0, icon 1, title 2, subtitle 3, action icon 4.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
  }

  // The views are mapped once and then handed to the base class.
  private PlaceItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (TextView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[2]);
    this.subtitleView.setTag(null);
    this.iconView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionView.setTag(null);
    this.titleView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Marks everything dirty so the first binding pass sets all four views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setSubtitle(CharSequence text) {
    this.subtitleText = text;
    synchronized (this) {
      dirtyFlags |= 8;
    }
    notifyPropertyChanged(9);
    requestRebind();
  }

  @Override
  public void setIconRes(Integer iconRes) {
    this.iconRes = iconRes;
    synchronized (this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(59);
    requestRebind();
  }

  @Override
  public void setItemClickListener(View.OnClickListener listener) {
    this.itemClickListener = listener;
    synchronized (this) {
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(158);
    requestRebind();
  }

  @Override
  public void setTitle(CharSequence text) {
    this.titleText = text;
    synchronized (this) {
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(225);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    Integer iconRes = this.iconRes;
    CharSequence titleText = this.titleText;
    View.OnClickListener itemClickListener = this.itemClickListener;
    CharSequence subtitleText = this.subtitleText;
    // Example: setIconRes followed by setSubtitle leaves a mask of 9. Then 9 & 17 and 9 & 24 are
    // nonzero, while the title and listener masks give 0.
    long iconDirty = flags & 17;
    long titleDirty = flags & 18;
    long clickDirty = flags & 20;
    if ((flags & 24) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
    }
    if (iconDirty != 0) {
      // ViewUtilsKt.setImageResourceOrClear receives the Integer as it is, null included.
      ViewUtilsKt.setImageResourceOrClear(this.iconView, iconRes);
    }
    if (clickDirty != 0) {
      this.actionView.setOnClickListener(itemClickListener);
    }
    if (titleDirty != 0) {
      TextViewBindingAdapter.setText(this.titleView, titleText);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * There are no observable fields (localFieldCount is 0), so no field change is ever handled
   * here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
