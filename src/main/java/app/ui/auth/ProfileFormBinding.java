/*
 * Declares the abstract binding for a profile-creation layout. It exposes ten of the layout's
 * views as final fields and eight bindable variables that a concrete subclass applies to those
 * views. In the shown subclass, the setters are what mark the binding dirty and schedule a rebind,
 * so callers should go through them rather than write the public fields. The static factories
 * inflate or bind the layout with the library's default component.
 */
package app.ui.auth;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileFormBinding extends ViewDataBinding {
  /**
   * Zero local fields: no observable objects are tracked for this layout.
   */
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The variables use nullable wrapper types. The shown subclass reads a null Boolean as false
   * through safeUnbox, and writing these fields directly does not set any dirty bit.
   */
  public Boolean enabled;

  public String year;

  public Boolean loading;

  public Boolean flag;

  public Boolean inProgress;

  public Uri avatar;

  public String currentUserName;

  public View.OnClickListener listener;

  public ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarPlaceholder, ConstraintLayout avatarContainer, Barrier buttonBarrier,
      MaterialButton submitButton, TextInputEditText genderInput,
      TextInputLayout genderInputLayout, CircularProgressIndicator progressIndicator,
      TextInputEditText nameInput, TextInputLayout nameInputLayout, ImageView avatarImage,
      TextView titleTextView, TextView helperTextView, TextInputEditText yearInput,
      TextInputLayout yearInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarPlaceholder = avatarPlaceholder;
    this.avatarContainer = avatarContainer;
    this.submitButton = submitButton;
    this.genderInput = genderInput;
    this.progressIndicator = progressIndicator;
    this.nameInput = nameInput;
    this.avatarImage = avatarImage;
    this.helperText = helperTextView;
    this.yearInput = yearInput;
    this.yearLayout = yearInputLayout;
  }

  public final ImageView avatarPlaceholder;

  public final ConstraintLayout avatarContainer;

  public final MaterialButton submitButton;

  public final TextInputEditText genderInput;

  public final CircularProgressIndicator progressIndicator;

  public final TextInputEditText nameInput;

  public final ImageView avatarImage;

  public final TextView helperText;

  public final TextInputEditText yearInput;

  public final TextInputLayout yearLayout;

  /**
   * In the shown subclass, each setter stores its value, sets one dirty bit and requests a rebind.
   * The views change only on the next executeBindings.
   */
  public abstract void setEnabled(Boolean enabled);

  public abstract void setYear(String year);

  public abstract void setLoading(Boolean loading);

  public abstract void setFlag(Boolean flag);

  public abstract void setInProgress(Boolean inProgress);

  public abstract void setAvatar(Uri avatar);

  public abstract void setCurrentUserName(String currentUserName);

  public abstract void setListener(View.OnClickListener listener);

  public static ProfileFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ProfileFormBinding>inflateInternal(inflater, com.bradanix.auth.R.layout.fragment_create_profile, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ProfileFormBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ProfileFormBinding bind(View view) {
    // The result is cast to this type, so the view must come from this same layout.
    return (ProfileFormBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.auth.R.layout.fragment_create_profile);
  }
}
