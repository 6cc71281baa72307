/*
 * Base binding for a layout that holds a RecyclerView and a toolbar and declares no variables. The
 * static inflate builds the concrete binding for the layout through
 * ViewDataBinding.inflateInternal with the default binding component.
 */
package app.profile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding2;

public abstract class AbstractProfileListBinding extends ViewDataBinding {
  public static final int NONE;

  public final RecyclerView aboutList;

  static {
    NONE = 0;
  }

  public AbstractProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView aboutList, ToolbarBinding2 toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutList = aboutList;
  }

  /** Inflates fragment_about and binds it. */
  public static AbstractProfileListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root. Otherwise root only supplies layout
    // parameters, and it may be null.
    return ViewDataBinding.inflateInternal(inflater, com.bradanix.profile.R.layout.fragment_about, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
