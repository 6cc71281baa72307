/*
 * Base binding for a layout that holds a RecyclerView and a circular progress indicator, driven by
 * one boxed loading variable. The static inflate and bind methods go through ViewDataBinding with
 * the default component and the bottom sheet layout id. A subclass supplies the two views and
 * implements setLoading so that each call triggers a rebind.
 */
package app.ui.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class AbstractProgressListBinding extends ViewDataBinding {
  public static final int NONE;

  /**
   * May be null, which the subclass unboxes as false.
   */
  public Boolean loading;

  public final RecyclerView list;

  public final CircularProgressIndicator progress;

  static {
    NONE = 0;
  }

  public AbstractProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, CircularProgressIndicator progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.progress = progress;
  }

  public abstract void setLoading(Boolean loading);

  public static AbstractProgressListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AbstractProgressListBinding>inflateInternal(inflater, com.bradanix.onboarding.R.layout.layout_change_language_bottom_sheet, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static AbstractProgressListBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  public static AbstractProgressListBinding bind(View view) {
    return (AbstractProgressListBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.onboarding.R.layout.layout_change_language_bottom_sheet);
  }
}
