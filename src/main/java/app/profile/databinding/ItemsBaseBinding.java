/*
 * Exposes the RecyclerView of a profile menu section layout and inflates that layout with the
 * default binding component. It declares no bindable variables, so callers reach the list only
 * through itemsRecycler.
 */
package app.profile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemsBaseBinding extends ViewDataBinding {
  public final RecyclerView itemsRecycler;

  public ItemsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsRecycler = itemsRecycler;
  }

  public static final int DEFAULT_STATE = 0;

  /** Inflates layout_profile_menu_section_layout and binds it. */
  public static ItemsBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.bradanix.profile.R.layout.layout_profile_menu_section_layout, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
