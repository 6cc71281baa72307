/*
 * Holds the phone number layout's view references and four bindable values: two Boolean flags and
 * two click listeners. PhoneNumberBindingImpl passes the looked-up views into this constructor and
 * implements the setters, and the views pick up new values on the next rebind.
 */
package app.feedback.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  /**
   * The implementation reads a null Boolean as false, so leaving mButtonsEnabled or
   * mProgressVisible unset behaves like false.
   */
  @Bindable
  public Boolean mButtonsEnabled;

  @Bindable
  public View.OnClickListener mSecondaryClickListener;

  @Bindable
  public Boolean mProgressVisible;

  @Bindable
  public View.OnClickListener mPrimaryClickListener;

  /**
   * _localFieldCount is 0 when called from PhoneNumberBindingImpl, because no observable fields
   * are tracked there.
   */
  public PhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, MaterialButton secondaryButton, TextView statusText,
      CircularProgressIndicator progressIndicator, TextInputEditText phoneNumberEditText,
      TextInputLayout phoneNumberTextInputLayout, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.statusText = statusText;
    this.progressIndicator = progressIndicator;
    this.phoneNumberEditText = phoneNumberEditText;
  }

  /**
   * Each setter accepts null and only marks its value as changed. progressVisible drives both
   * buttons and progressIndicator in a single update.
   */
  public abstract void setButtonsEnabled(@Nullable Boolean buttonsEnabled);

  public abstract void setSecondaryClickListener(@Nullable View.OnClickListener secondaryClickListener);

  public abstract void setProgressVisible(@Nullable Boolean progressVisible);

  public abstract void setPrimaryClickListener(@Nullable View.OnClickListener primaryClickListener);
}
