/*
 * Declares the views of the layout_action_banner layout that callers can reach: an action button,
 * an icon and a message. It has no bindable values, so whoever holds the binding fills the layout
 * in through these view fields. The static inflate and bind methods go through ViewDataBinding
 * with the default binding component.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class IconMessageBinding extends ViewDataBinding {
  public static final int NONE = 0;

  public final MaterialButton button;

  public final ImageView icon;

  public final TextView message;

  public IconMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, Barrier barrier, View divider, ImageView icon, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.message = message;
  }

  /**
   * With attachToRoot true the tree is added to root; the one-argument overload below passes a
   * null root, giving a detached tree.
   */
  public static IconMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IconMessageBinding>inflateInternal(inflater, com.bradanix.presentation.R.layout.layout_action_banner, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static IconMessageBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IconMessageBinding bind(View view) {
    return (IconMessageBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.presentation.R.layout.layout_action_banner);
  }
}
