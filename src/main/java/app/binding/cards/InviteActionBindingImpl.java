/*
 * Applies one click listener to the action button of an invite layout. setButtonClickListener
 * stores the listener, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings takes and clears the mask under the lock and sets the listener when either bit
 * is present. setVariable routes the matching variable id to that setter.
 */
package app.binding.cards;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bradanix.home.R;

import androidx.databinding.DataBindingComponent;

public class InviteActionBindingImpl extends InviteActionBinding {
  /**
   * Places the banner, message, divider and invite-via views in slots 2 to 5; the button in slot 1
   * is found by its tag.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  static {
    sViewsWithIds.put(R.id.iv_banner, 2);
    sViewsWithIds.put(R.id.message_text_view, 3);
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.tv_invite_via, 5);
  }

  public InviteActionBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private InviteActionBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(
    bindingComponent, root, 0, (MaterialButton)bindings[1], (View)bindings[4], (ImageView)bindings[2], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[5]);
    actionButton.setTag(null);
    final ConstraintLayout binding_1 = (ConstraintLayout)bindings[0];
    this.rootLayout = binding_1;
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Marks a full rebind, so the button receives the listener, possibly null, on the first pass.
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
  public void setButtonClickListener(final View.OnClickListener buttonClickListener) {
    this.buttonClickListener = buttonClickListener;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(168);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing inside the lock means a listener set during the update marks the mask again and
      // triggers another pass.
      this.dirtyFlags = 0;
    }
    final View.OnClickListener buttonClickListener = this.buttonClickListener;

    // 0x3 combines the listener bit with the full-rebind bit.
    final long dirtyFlagsForButtonClickListener = dirtyFlags & 0x3L;

    if (dirtyFlagsForButtonClickListener != 0) {
      actionButton.setOnClickListener(buttonClickListener);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false so the caller can tell the variable does not belong to this
    // layout; a value of the wrong type throws ClassCastException at the cast.
    boolean variableSet = true;
    if (com.obromex.guardians.BR.buttonClickListener == variableId) {
      setButtonClickListener((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
