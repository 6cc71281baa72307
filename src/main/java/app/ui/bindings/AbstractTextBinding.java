/*
 * Base binding for a list item whose two TextViews are filled from one Feature variable. The
 * static inflate and bind methods go through ViewDataBinding with the default binding component.
 * The subclass maps the two views and implements setLabels.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.onboarding.state.Feature;

public abstract class AbstractTextBinding extends ViewDataBinding {
  /**
   * Written by setLabels. TextBinding reads its title and subtitle resource ids from it during a
   * rebind.
   */
  public Feature labels;

  public final TextView subtitleView;

  public final TextView captionView;

  public AbstractTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleView, TextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.captionView = captionView;
  }

  public abstract void setLabels(Feature labels);

  public static AbstractTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AbstractTextBinding>inflateInternal(inflater, com.bradanix.onboarding.R.layout.layout_features_list_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static AbstractTextBinding inflate(android.view.LayoutInflater inflater) {
    // Shorthand that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static AbstractTextBinding bind(View view) {
    return (AbstractTextBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.onboarding.R.layout.layout_features_list_item);
  }
}
