/*
 * Abstract base for a layout with a spinner, toolbar and list, keeping the spinner and list views
 * and the TroubleshootViewState that setProgress() stores for its subclass to bind.
 */
package app.guardians.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding2;
import app.places.troubleshoot.TroubleshootViewState;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class TroubleshootListBinding extends ViewDataBinding {
  public static final int NONE;

  public final CircularProgressIndicator spinner;

  public final RecyclerView list;

  /**
   * Null until setProgress() runs; the subclass reads a null state as not loading.
   */
  public TroubleshootViewState mProgress;

  static {
    NONE = 0;
  }

  public TroubleshootListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator spinner, ToolbarBinding2 toolbar, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
    this.list = list;
  }

  public abstract void setProgress(TroubleshootViewState progress);
}
