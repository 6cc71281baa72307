/*
 * Declares the typed binding for a phone-number entry row: three view references plus a nullable
 * text and click listener, which PhoneNumberBindingImpl applies to the label and button when it
 * rebinds.
 */
package app.contacts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PhoneNumberBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public CharSequence mText;

  /**
   * Null is accepted; in that case the button receives a null listener on the next rebind.
   */
  public View.OnClickListener mClickListener;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView label;

  /**
   * Found by id rather than bound, and no variable writes to it.
   */
  @NonNull
  public final TextInputEditText phoneNumberEditText;

  static {
    DEFAULT_VALUE = 0;
  }

  public PhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, TextView label, TextInputEditText phoneNumberEditText,
      TextInputLayout phoneNumberTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.label = label;
    this.phoneNumberEditText = phoneNumberEditText;
  }

  public abstract void setText(@Nullable CharSequence text);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
