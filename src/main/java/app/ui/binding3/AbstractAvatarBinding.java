/*
 * Declares the typed view holder for the horizontal guardian list item layout, which holds a root
 * ConstraintLayout and a GuardianAvatarWidget. Its static factories either inflate that layout or
 * wrap a view that is already inflated, and both use the default DataBindingComponent. Subclasses
 * such as AvatarWidgetBinding fill the two final fields through the constructor.
 */
package app.ui.binding3;

import android.view.View;

public abstract class AbstractAvatarBinding extends androidx.databinding.ViewDataBinding {
  public static final int FLAG_NONE;
  public final com.bradanix.list.presentation.widgets.GuardianAvatarWidget avatarWidget;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  static {
    FLAG_NONE = 0;
  }

  public AbstractAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.bradanix.list.presentation.widgets.GuardianAvatarWidget avatarWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarWidget = avatarWidget;
  }

  public static AbstractAvatarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates layout_guardians_horizontal_list_item and returns the binding that the library maps
    // to that layout; attachToRoot decides whether the new view is added to root.
    return androidx.databinding.ViewDataBinding.<AbstractAvatarBinding>inflateInternal(inflater, com.bradanix.list.R.layout.layout_guardians_horizontal_list_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static AbstractAvatarBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  public static AbstractAvatarBinding bind(View view) {
    // The view is expected to be the root of layout_guardians_horizontal_list_item, so that the
    // library returns a binding of this type for the cast.
    return (AbstractAvatarBinding) androidx.databinding.ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.layout_guardians_horizontal_list_item);
  }
}
