/*
 * Declares the abstract binding for the horizontal list expand item, which is a root
 * ConstraintLayout with a MaterialButton. It also holds a clickListener variable whose setter
 * ButtonBindingImpl implements. The static factories inflate the layout or bind an existing view
 * with the default component.
 */
package app.ui.binding3;

import android.view.View;

public abstract class ButtonBinding extends androidx.databinding.ViewDataBinding {
  public static final int FLAG_NONE;
  /**
   * The setter writes this field; assigning it directly raises no rebind.
   */
  public android.view.View.OnClickListener clickListener;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final com.google.android.material.button.MaterialButton button;

  static {
    FLAG_NONE = 0;
  }

  public ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.google.android.material.button.MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.button = button;
  }

  public abstract void setClickListener(
      android.view.View.OnClickListener ClickListener);

  public static ButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates layout_guardians_horziontal_list_expand_item; attachToRoot decides whether the view
    // is added to root.
    return androidx.databinding.ViewDataBinding.<ButtonBinding>inflateInternal(inflater, com.bradanix.list.R.layout.layout_guardians_horziontal_list_expand_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ButtonBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent and no attach, the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static ButtonBinding bind(View view) {
    // The view should be the root of the expand item layout, so that the library returns this
    // binding type.
    return (ButtonBinding) androidx.databinding.ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.layout_guardians_horziontal_list_expand_item);
  }
}
