/*
 * Declares the binding for the community guidelines screen: an action button, a list, a progress
 * indicator and an included toolbar binding. These are driven by a nullable loading flag and one
 * click listener. The constructor stores the views already found, and the implementation applies
 * the two inputs when it rebinds. inflate lets the data binding runtime build the binding from the
 * layout, optionally attaching it to a parent.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

import app.binding2.ToolbarBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GuidelinesBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public View.OnClickListener clickListener;

  /**
   * Boxed, so it may be null. The implementation unboxes null as false.
   */
  public Boolean loading;

  public final MaterialButton actionButton;

  public final RecyclerView guidelinesRecycler;

  public final CircularProgressIndicator progressIndicator;

  /**
   * A child binding for the included toolbar layout, invalidated and executed together with this
   * one.
   */
  public final ToolbarBinding toolbarBinding;

  static {
    DEFAULT_VALUE = 0;
  }

  public GuidelinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, RecyclerView guidelinesRecycler,
      CircularProgressIndicator progressIndicator, ToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.guidelinesRecycler = guidelinesRecycler;
    this.progressIndicator = progressIndicator;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setLoading(Boolean loading);

  public abstract void setClickListener(View.OnClickListener clickListener);

  /** Inflates fragment_volunteer_community_guidelines (the guidelines screen) and binds it. */
  public static GuidelinesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obromex.guardians.volunteers.R.layout.fragment_volunteer_community_guidelines, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
