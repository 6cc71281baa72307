/*
 * Maps the five child views of a permission list item by id and exposes them, with nothing to
 * bind. It has no variables: invalidateAll sets its pending flag once, the next executeBindings
 * clears it, and setVariable and onFieldChange always return false.
 */
package app.ui.permissions;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradanix.permissions.R;

public class PermissionBinding extends AbstractPermissionBinding {
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each child is found by id. Only the root, slot 0, comes from its binding tag, so it is the
    // only view whose tag is cleared.
    sViewsWithIds.put(R.id.permission_icon_image_view, 1);
    sViewsWithIds.put(R.id.permission_title_text_view, 2);
    sViewsWithIds.put(R.id.permission_description_text_view, 3);
    sViewsWithIds.put(R.id.permission_granted_text_view, 4);
    sViewsWithIds.put(R.id.permission_denied_text_view, 5);
  }

  public PermissionBinding(DataBindingComponent bindingComponent, View root) {
    // 6 covers the root and slots 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private PermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order the constructor expects: 5 denied, 3 description, 4 granted, 1
    // icon, 2 title.
    super(bindingComponent, root, 0, (TextView) bindings[5],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (ImageView) bindings[1],
        (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero from construction until the first pass clears it.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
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
    return false;
  }
}
