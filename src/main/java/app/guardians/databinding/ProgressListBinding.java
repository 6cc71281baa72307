/*
 * Abstract base for the toolbar, list and spinner layout, holding the list and spinner views and
 * the AppFeaturesViewStates that setProgress() stores for its subclass to read when rebinding.
 */
package app.guardians.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding2;
import app.guardians.troubleshoot.appfeatures.AppFeaturesViewStates;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressListBinding extends ViewDataBinding {
  public static final int NONE;

  public final RecyclerView list;

  public final CircularProgressIndicator spinner;

  /**
   * Null until setProgress() assigns it; the subclass treats null as not loading.
   */
  public AppFeaturesViewStates mProgress;

  static {
    NONE = 0;
  }

  public ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, CircularProgressIndicator spinner, ToolbarBinding2 toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.spinner = spinner;
  }

  public abstract void setProgress(AppFeaturesViewStates progress);
}
