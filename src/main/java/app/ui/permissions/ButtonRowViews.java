package app.ui.permissions;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holder for a row's root layout and its action button. Both fields are final.
 */
public final class ButtonRowViews {

  public final ConstraintLayout rootLayout;

  public final MaterialButton actionButton;

  public ButtonRowViews(
      ConstraintLayout rootLayout,
      MaterialButton actionButton,
      TextView titleView
  ) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
  }
}
