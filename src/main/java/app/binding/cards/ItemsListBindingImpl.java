/*
 * Connects a scrolling container to the RecyclerView inside it. There are no variables to bind, so
 * the dirty mask only records whether a pass is still due. invalidateAll sets 0x1 and requests a
 * rebind, and executeBindings simply clears the mask.
 */
package app.binding.cards;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.home.R;

import androidx.databinding.DataBindingComponent;

public class ItemsListBindingImpl extends ItemsListBinding {
  /**
   * The RecyclerView sits in slot 1 of the two-slot array, and slot 0 is the scroll container
   * itself.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  public final NestedScrollView scrollView;

  static {
    sViewsWithIds.put(R.id.items_recycler_view, 1);
  }

  public ItemsListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemsListBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(
    bindingComponent, root, 0, (RecyclerView)bindings[1]);
    final NestedScrollView binding_1 = (NestedScrollView)bindings[0];
    this.scrollView = binding_1;
    this.scrollView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Leaves 0x1 set until the first pass runs, so hasPendingBindings reports true until then.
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
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // This layout has no bound variables; only the pending state is cleared
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always false because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
