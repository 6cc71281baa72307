/*
 * Wraps a layout that contains a single RecyclerView and exposes it so the caller can fill it; the
 * layout has no bound variables.
 */
package app.binding.cards;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemsListBinding extends ViewDataBinding {
  public final RecyclerView itemsRecyclerView;

  public ItemsListBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final RecyclerView itemsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsRecyclerView = itemsRecyclerView;
  }

  public static final int DEFAULT_INDEX;

  static {
    DEFAULT_INDEX = 0;
  }

  /**
   * Inflates the layout resource with the default binding component and returns the concrete
   * binding the library creates for that layout.
   */
  public static ItemsListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.<ItemsListBinding>inflateInternal(inflater, com.bradanix.home.R.layout.layout_cluster_items_list_bottom_sheet, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
