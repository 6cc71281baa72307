/*
 * Declares view handles and three state variables, for login, code and verification, used by the
 * one-time-code entry layout, with inflate and bind factories for it. A concrete subclass passes
 * every view from the layout in through the constructor. Only the progress indicator, pin view,
 * title text and submit button are kept, and the three abstract setters record the states that
 * drive them.
 */
package app.ui.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import auth.presentation.LoginViewState;
import auth.presentation.OtpViewState;
import auth.presentation.VerificationViewState;

import com.goodiebag.pinview.Pinview;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class PinEntryBinding extends ViewDataBinding {
  public static final int UNSET;

  static {
    UNSET = 0;
  }

  public final CircularProgressIndicator progressIndicator;

  public final Pinview pinView;

  public final TextView titleText;

  public final MaterialButton submitButton;

  public LoginViewState pinStateA;

  public OtpViewState pinStateB;

  public VerificationViewState pinStateC;

  /**
   * Seven of the eleven view arguments are accepted but not stored: the images, barrier, subtitle
   * and header text.
   */
  public PinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cloudsImage, Barrier barrier, ImageView hand1Image, ImageView hand2Image,
      ImageView hand3Image, CircularProgressIndicator progressIndicator, Pinview pinView,
      TextView subtitleText, TextView titleText, TextView headerText,
      MaterialButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.pinView = pinView;
    this.titleText = titleText;
    this.submitButton = submitButton;
  }

  public abstract void setPinStateA(LoginViewState pinStateA);

  public abstract void setPinStateB(OtpViewState pinStateB);

  public abstract void setPinStateC(VerificationViewState pinStateC);

  /**
   * Inflates the code-entry layout via the default binding component. The parent only lends layout
   * parameters unless attachToRoot is true.
   */
  public static PinEntryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PinEntryBinding>inflateInternal(inflater, com.bradanix.auth.R.layout.fragment_auth_otp, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static PinEntryBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds a view already inflated from the code-entry layout. The cast to PinEntryBinding requires
   * that layout.
   */
  public static PinEntryBinding bind(View view) {
    return (PinEntryBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.auth.R.layout.fragment_auth_otp);
  }
}
