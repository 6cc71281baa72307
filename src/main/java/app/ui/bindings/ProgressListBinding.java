/*
 * Binds a RecyclerView and a progress indicator inside a NestedScrollView to the loading variable.
 * setLoading stores the value, sets bit 0x1 and requests a rebind. The constructor's invalidateAll
 * sets 0x2. executeBindings swaps the mask for zero, and when either bit was captured it passes
 * the unboxed flag to setGone for the list and to setVisible for the indicator.
 */
package app.ui.bindings;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import app.guardians.mapping.ViewUtilsKt;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ProgressListBinding extends AbstractProgressListBinding {
  public final NestedScrollView scrollView;

  public long dirtyFlags = -1L;

  public ProgressListBinding(DataBindingComponent bindingComponent, View root) {
    // No id map is passed, so all three slots come from the views' binding tags. 3 is the array
    // length.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private ProgressListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1],
        (CircularProgressIndicator) bindings[2]);
    // The binding tags have done their job once the array is filled, so each is reset to null.
    this.list.setTag(null);
    this.progress.setTag(null);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    // Registers the binding on the root view under the dataBinding tag id.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLoading(Boolean loading) {
    this.loading = loading;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(89);
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean androidxDatabindingViewDataBindingSafeUnboxLoading = false;
    Boolean loading = this.loading;

    // For example, setLoading(null) sets 0x1, the pass unboxes null to false, and false goes to
    // both helpers.
    if ((dirtyFlags & 0x3L) != 0) {
        androidxDatabindingViewDataBindingSafeUnboxLoading = ViewDataBinding.safeUnbox(loading);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewUtilsKt.setGone(this.list, androidxDatabindingViewDataBindingSafeUnboxLoading);
      ViewUtilsKt.setVisible(this.progress, androidxDatabindingViewDataBindingSafeUnboxLoading);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the loading BR id is accepted. Any other id returns false and stores nothing.
    if (com.obromex.guardians.BR.loading == variableId) {
      setLoading((Boolean) variable);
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
