/*
 * Declares the binding for a panel showing a pending volunteer request: three action buttons, two
 * progress indicators, a title and a message, plus the view state and listeners that drive them.
 * The constructor receives the views already found and keeps them in final fields. The five
 * mutable inputs are public fields that a subclass updates through the abstract setters. The
 * static inflate method hands the layout to the AndroidX data binding runtime, which returns the
 * binding it creates for that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.volunteer.request.PendingVolunteerRequestViewState;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ButtonPanelBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public View.OnClickListener positiveClickListener;

  public View.OnClickListener negativeClickListener;

  /**
   * May be null. The implementation then treats it as not loading, not accepted and with no
   * message text.
   */
  public PendingVolunteerRequestViewState state;

  public CharSequence titleText;

  public View.OnClickListener neutralClickListener;

  public final ConstraintLayout contentLayout;

  public final MaterialButton positiveButton;

  public final MaterialButton negativeButton;

  public final ConstraintLayout secondaryLayout;

  public final CircularProgressIndicator primaryProgress;

  public final TextView messageView;

  public final CircularProgressIndicator secondaryProgress;

  public final MaterialButton neutralButton;

  public final TextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Only stores the view references and passes the component, root and count straight to
   * ViewDataBinding. No listener or state is applied until a rebind runs.
   */
  public ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, MaterialButton positiveButton, MaterialButton negativeButton,
      ConstraintLayout secondaryLayout, CircularProgressIndicator primaryProgress,
      TextView messageView, CircularProgressIndicator secondaryProgress,
      MaterialButton neutralButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.secondaryLayout = secondaryLayout;
    this.primaryProgress = primaryProgress;
    this.messageView = messageView;
    this.secondaryProgress = secondaryProgress;
    this.neutralButton = neutralButton;
    this.titleView = titleView;
  }

  /**
   * Each implementing setter stores its argument in the matching public field, marks one dirty bit
   * and requests a rebind.
   */
  public abstract void setTitleText(CharSequence titleText);

  public abstract void setPositiveClickListener(View.OnClickListener positiveClickListener);

  public abstract void setNegativeClickListener(View.OnClickListener negativeClickListener);

  public abstract void setNeutralClickListener(View.OnClickListener neutralClickListener);

  public abstract void setState(PendingVolunteerRequestViewState state);

  /** Inflates layout_pending_volunteer_request (the pending volunteer request's content) and binds it. */
  public static ButtonPanelBinding inflate(android.view.LayoutInflater inflater) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obromex.guardians.volunteers.R.layout.layout_pending_volunteer_request, null, false,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
