/*
 * Groups a scroll view, an action button and a RecyclerView that the caller supplies. Unlike the
 * other view holders it offers no inflate method, so callers must find the views and pass them in.
 */
package app.ui.permissions;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ScrollActionViews {

  public final NestedScrollView scrollView;

  public final MaterialButton actionButton;

  public final RecyclerView recyclerView;

  public ScrollActionViews(
      NestedScrollView scrollView,
      MaterialButton actionButton,
      RecyclerView recyclerView,
      TextView titleView,
      TextView subtitleView
  ) {
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }
}
