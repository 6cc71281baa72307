/*
 * Copies a GuidelinesTerms state's title, description and icon into the item's views. Setters and
 * invalidateAll only record bits in mDirtyFlags and request a rebind. executeBindings later takes
 * those bits and writes all three views when bit 1 (new state) or bit 2 (full rebind) is present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.volunteer.community.GuidelinesTerms;

import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;

public class CountItemBindingImpl extends CountItemBinding {
  /**
   * Starts with every bit set. The constructor's invalidateAll then assigns bit 2 alone in its
   * place.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;

  public CountItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }
  private CountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // mapBindings fills 4 slots: slot 0 is the root ConstraintLayout, and slots 1 to 3 are the
    // icon, title and description. The casts follow the base constructor's argument order, not
    // slot order.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.descText.setTag(null);
    this.iconView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    // Storing this binding on the root lets the library return this same instance for that view
    // later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Reading and zeroing the flags under the lock means a setter running at the same time marks
    // its bit for the next pass rather than having it cleared unseen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    GuidelinesTerms countState = this.mCountState;
    long stateFlags = dirtyFlags & 3L;
    int desc = 0;
    int icon;
    int title;
    // With no state, title, desc and icon are all 0 when they reach the views. With a state, the
    // three values are resource ids.
    if (stateFlags != 0L && countState != null) {
      title = countState.getTitle();
      desc = countState.getDesc();
      icon = countState.getIcon();
    } else {
      title = 0;
      icon = 0;
    }
    if (stateFlags != 0L) {
      // Title and description go to TextView.setText(int), so both values are treated as string
      // resource ids.
      this.descText.setText(desc);
      ViewUtilsKt.setImageResourceOrClear(this.iconView, icon);
      this.titleText.setText(title);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void setCountState(GuidelinesTerms CountState) {
    this.mCountState = CountState;
    synchronized(this) {
        mDirtyFlags |= 1L;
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
