/*
 * Applies one Boolean to the frame layout that wraps a divider. setVisible stores the value, sets
 * bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings clears the mask under
 * the lock. When either bit is set, it unboxes the value and passes it to animateGone on the root
 * frame layout.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.bradanix.presentation.R;

import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;

public class DividerBindingImpl extends DividerBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  public final FrameLayout frameLayout0;

  static {
    // The divider is in slot 1; slot 0 is the root frame layout.
    sViewsWithIds.put(R.id.divider, 1);
  }

  public DividerBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private DividerBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(
    bindingComponent, root, 0, (View)bindings[1]);
    final FrameLayout binding_1 = (FrameLayout)bindings[0];
    this.frameLayout0 = binding_1;
    this.frameLayout0.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The first pass therefore always calls animateGone, with false if setVisible was never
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
  public void setVisible(final Boolean visible) {
    this.visible = visible;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final Boolean visible = this.visible;

    final long dirtyFlagsForvisible = dirtyFlags & 0x3L;

    if (dirtyFlagsForvisible != 0) {
      // safeUnbox turns null into false, so an unset value is treated as false instead of
      // throwing.
      final boolean visibleBoxedVisible = ViewDataBinding.safeUnbox(visible);

      // The frame layout is passed here, not the divider view from slot 1.
      ViewUtilsKt.animateGone(frameLayout0, visibleBoxedVisible);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (com.obromex.guardians.BR.visible == variableId) {
      setVisible((Boolean) variable);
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
