/*
 * Declares a layout whose only variable, a visibility flag, drives a divider container; the
 * subclass applies the flag. Static helpers inflate the layout or bind an existing view using the
 * library's default component.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding extends ViewDataBinding {
  /**
   * Boxed flag; a null value is unboxed to false when it is applied.
   */
  public Boolean visible;

  public DividerBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final View divider) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVisible(Boolean visible);

  public static DividerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DividerBinding>inflateInternal(inflater, com.bradanix.presentation.R.layout.widget_silver_divider, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false give a detached view.
   */
  public static DividerBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DividerBinding bind(View view) {
    return (DividerBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.presentation.R.layout.widget_silver_divider);
  }
}
