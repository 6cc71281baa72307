/*
 * Declares typed view handles and six bindable variables for the phone-number entry layout, plus
 * static factories that inflate that layout or attach a binding to an already inflated view
 * through the data-binding library. A concrete subclass passes every view in through the
 * constructor, which keeps ten of them as final fields. The subclass also implements the six
 * abstract setters that record variable changes. Callers get an instance from inflate or bind,
 * then push state through those setters.
 */
package app.ui.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.country.Country;
import auth.presentation.LoginViewState;
import auth.presentation.PhoneNumberViewState;
import auth.presentation.VerificationViewState;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FormBinding extends ViewDataBinding {
  /**
   * Fixed at 0 by the static block below.
   */
  public static final int UNSET;

  static {
    UNSET = 0;
  }

  public final ImageView imageA;

  public final TextView labelA;

  public final ImageView imageB;

  public final ImageView imageC;

  public final ImageView imageD;

  public final CircularProgressIndicator progressIndicator;

  public final TextInputEditText inputField;

  public final MaterialButton submitButton;

  public final TextView labelB;

  public final TextView labelC;

  /**
   * Bindable variables, each paired with an abstract setter further down.
   */
  public LoginViewState pinStateA;

  public Boolean isEnabledFlag;

  public Country viewModel;

  public View.OnClickListener clickListener;

  public PhoneNumberViewState pinStateB;

  public VerificationViewState pinStateC;

  /**
   * The Barrier, background View and Group arguments are accepted but not stored, so those views
   * have no field here. The first three arguments go to ViewDataBinding unchanged.
   */
  public FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageA, Barrier barrier, TextView labelA, View imageBg, ImageView imageB,
      ImageView imageC, ImageView imageD, CircularProgressIndicator progressIndicator,
      TextInputEditText inputField, MaterialButton submitButton, Group submitGroup,
      TextView labelB, TextView labelC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageA = imageA;
    this.labelA = labelA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.imageD = imageD;
    this.progressIndicator = progressIndicator;
    this.inputField = inputField;
    this.submitButton = submitButton;
    this.labelB = labelB;
    this.labelC = labelC;
  }

  public abstract void setPinStateA(LoginViewState pinStateA);

  public abstract void setEnabledFlag(Boolean isEnabledFlag);

  public abstract void setViewModel(Country viewModel);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setPinStateB(PhoneNumberViewState pinStateB);

  public abstract void setPinStateC(VerificationViewState pinStateC);

  /**
   * Inflates the phone-number layout with the default binding component. When attachToRoot is
   * false, root only supplies layout parameters and the view is not added to it.
   */
  public static FormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FormBinding>inflateInternal(inflater, com.bradanix.auth.R.layout.fragment_auth_phone_number, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and false, so the returned view is unattached and gets no parent layout
   * parameters.
   */
  public static FormBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches a binding to a view already inflated from the phone-number layout. The result is cast
   * to FormBinding, so the view must come from that layout.
   */
  public static FormBinding bind(View view) {
    return (FormBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.auth.R.layout.fragment_auth_phone_number);
  }
}
