/*
 * Binds a GuidelinesTerms state to an icon, a description and a title. It uses the same dirty-bit
 * scheme as CountItemBindingImpl: bit 1 is set when the state changes and bit 2 by invalidateAll.
 * executeBindings writes all three views when either bit is present, after taking and clearing the
 * flags under the object lock.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.presentation.view.TextViewBindings;
import app.volunteer.community.GuidelinesTerms;

import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;

public class IconCountItemBindingImpl extends IconCountItemBinding {
  /**
   * Starts with every bit set until the constructor's invalidateAll assigns bit 2 alone.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;

  public IconCountItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }
  private IconCountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root. bindings[1] is the icon, bindings[3] the description and bindings[2] the
    // title, matching the base constructor's parameter order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.iconView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.descText.setTag(null);
    this.titleText.setTag(null);
    // Registers this binding on the root view so the library can find it from that view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    GuidelinesTerms iconCountState = this.mIconCountState;
    long stateFlags = dirtyFlags & 3L;
    int icon = 0;
    int desc;
    int title;
    // A null state still reaches the view-writing step, with icon, desc and title all 0.
    if (stateFlags != 0L && iconCountState != null) {
      title = iconCountState.getTitle();
      desc = iconCountState.getDesc();
      icon = iconCountState.getIcon();
    } else {
      desc = 0;
      title = 0;
    }
    if (stateFlags != 0L) {
      ViewUtilsKt.setImageResourceOrClear(this.iconView, icon);
      // Unlike the title, which goes straight to TextView.setText(int), the description id is
      // routed through TextViewBindings.setTextResource.
      TextViewBindings.setTextResource(this.descText, desc);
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
  public void setIconCountState(GuidelinesTerms IconCountState) {
    this.mIconCountState = IconCountState;
    synchronized(this) {
        mDirtyFlags |= 1L;
    }
    // Observers are notified before the rebind is scheduled. The views only change once
    // executeBindings runs.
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
