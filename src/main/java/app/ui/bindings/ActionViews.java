package app.ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holder for a layout with a title, a subtitle and an action button. Its fields are final and
 * assigned once in the constructor.
 */
public final class ActionViews {

  public final ConstraintLayout rootLayout;

  public final MaterialButton actionButton;

  public final TextView titleView;

  public final TextView subtitleView;

  public ActionViews(
      ConstraintLayout rootLayout,
      ImageView imageView,
      MaterialButton actionButton,
      ImageView loadingView,
      TextView titleView,
      TextView colorBackdrop,
      TextView subtitleView,
      TextView colorText
  ) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
