/*
 * Binds one click listener onto a button and an icon view. Pending work is tracked in a bit mask:
 * bit 0x1 marks the listener and 0x2 marks a full rebind. setOnClick stores the listener, sets its
 * bit and requests a rebind. executeBindings later takes and clears the mask under the object
 * lock, then applies the listener only if one of those bits was set.
 */
package app.binding.cards;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bradanix.home.R;

import androidx.databinding.DataBindingComponent;

public class GuardianActionBindingImpl extends IconButtonBinding {
  /**
   * Maps view ids to slots in the array that mapBindings fills; views not listed here are found
   * through their binding tags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it; read and written
   * only under this object's lock.
   */
  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  static {
    sViewsWithIds.put(R.id.icon_image_view, 3);
    sViewsWithIds.put(R.id.title_text_view, 4);
    sViewsWithIds.put(R.id.subtitle_text_view, 5);
  }

  public GuardianActionBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Six slots: slot 0 is the root layout, slots 1 and 2 are tagged views, and slots 3 to 5 come
    // from the id table above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private GuardianActionBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(
    bindingComponent, root, 0, (MaterialButton)bindings[2], (ImageView)bindings[1], (ImageView)bindings[3], (TextView)bindings[5], (TextView)bindings[4]);
    // Clears the tags that mapBindings used to find these views.
    button.setTag(null);
    iconView.setTag(null);
    final ConstraintLayout binding_1 = (ConstraintLayout)bindings[0];
    this.rootLayout = binding_1;
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Marks a full rebind, so the first pass writes the listener even if setOnClick is never
    // called.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setOnClick(final View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(141);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (com.obromex.guardians.BR.onClick == variableId) {
      setOnClick((View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final View.OnClickListener clickListener = this.clickListener;

    // 0x3 covers the listener bit and the full-rebind bit; right after invalidateAll the mask is
    // 0x2, so the listener is written even when it is null.
    final long dirtyFlagsForclickListener = dirtyFlags & 0x3L;

    if (dirtyFlagsForclickListener != 0) {
      button.setOnClickListener(clickListener);
      iconView.setOnClickListener(clickListener);
    }
  }
}
