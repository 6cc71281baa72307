/*
 * Declares the binding for a screen that shows either a list or a progress indicator, chosen by a
 * VolunteerCommunityViewState. The constructor stores the recycler and progress views, and the
 * implementation toggles them when setProgressItem supplies a new state.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding2;
import app.volunteer.community.VolunteerCommunityViewState;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ListProgressBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * May be null. The implementation then treats the screen as not loading.
   */
  public VolunteerCommunityViewState progressItem;

  public final RecyclerView recycler;

  public final CircularProgressIndicator progress;

  static {
    DEFAULT_VALUE = 0;
  }

  public ListProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, CircularProgressIndicator progress, ToolbarBinding2 toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.progress = progress;
  }

  public abstract void setProgressItem(VolunteerCommunityViewState progressItem);
}
