/*
 * Declares the binding for the layout_custom_toolbar layout: one Toolbar view and one bindable
 * color. The concrete binding applies the color as the toolbar's background when it runs, and
 * inflate and bind go through ViewDataBinding with the default binding component.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  /**
   * Boxed; a null color unboxes to 0 (transparent) when the binding runs.
   */
  public Integer color;

  public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setColor(Integer color);

  /**
   * The one-argument overload below passes a null root and false, returning a detached toolbar
   * tree that the caller must attach itself.
   */
  public static ToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, com.bradanix.presentation.R.layout.layout_custom_toolbar, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarBinding bind(View view) {
    return (ToolbarBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.presentation.R.layout.layout_custom_toolbar);
  }
}
