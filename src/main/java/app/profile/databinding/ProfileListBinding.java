/*
 * Binding for a layout with a toolbar and a RecyclerView that declares no variables. It maps the
 * views, registers itself on the root and keeps a one-bit pending flag that executeBindings only
 * clears.
 */
package app.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding2;

import com.bradanix.profile.R;

public class ProfileListBinding extends AbstractProfileListBinding {
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 and 2 are found by view id. Slot 0, the root, comes from its binding tag.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.about_menu_recycler_view, 2);
  }

  public ProfileListBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the array length, covering slots 0 to 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ProfileListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The toolbar slot is wrapped through ToolbarBinding2.bind, or left null when that view is
    // absent. The RecyclerView is cast directly.
    super(bindingComponent, root, 0, (RecyclerView) bindings[2],
        bindings[1] != null ? ToolbarBinding2.bind((View) bindings[1]) : null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers the binding on the root view under the dataBinding tag id.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is the single flag, set at creation. With no variables, executeBindings() only clears it again.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending from construction until the first executeBindings, because the flag starts at -1
      // and invalidateAll then sets it to 1.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // nothing is bound here, only the pending flags are cleared
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, because the super constructor got a count of 0.
    return false;
  }
}
