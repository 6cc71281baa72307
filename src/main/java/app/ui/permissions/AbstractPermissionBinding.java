/*
 * Base binding for a permission list item that exposes an icon and four text views and declares no
 * variables. The static inflate and bind methods go through ViewDataBinding with the default
 * binding component and the item layout id. The concrete subclass supplies the views through the
 * constructor.
 */
package app.ui.permissions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPermissionBinding extends ViewDataBinding {
  public static final int NONE;

  public final TextView deniedView;

  public final TextView descriptionView;

  public final TextView grantedView;

  public final ImageView iconView;

  public final TextView titleView;

  static {
    NONE = 0;
  }

  public AbstractPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deniedView, TextView descriptionView, TextView grantedView, ImageView iconView,
      TextView titleView) {
    // The view arguments are stored in the order given, and the subclass decides which mapped slot
    // feeds each one.
    super(_bindingComponent, _root, _localFieldCount);
    this.deniedView = deniedView;
    this.descriptionView = descriptionView;
    this.grantedView = grantedView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public static AbstractPermissionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AbstractPermissionBinding>inflateInternal(inflater, com.bradanix.permissions.R.layout.layout_app_permissions_list_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static AbstractPermissionBinding inflate(android.view.LayoutInflater inflater) {
    // Shorthand that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static AbstractPermissionBinding bind(View view) {
    return (AbstractPermissionBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.permissions.R.layout.layout_app_permissions_list_item);
  }
}
