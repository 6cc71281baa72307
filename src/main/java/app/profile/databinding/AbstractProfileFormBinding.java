/*
 * Defines the shape of a data binding for a profile form. It has public variable fields for text,
 * hints, boolean flags, an avatar Uri and a click listener, and final references to the form's
 * views. Each variable has one abstract setter. A concrete subclass fills the view references
 * through the constructor and implements every setter so that a write schedules a rebind. Callers
 * get an instance from the static inflate, which hands the layout id and the default binding
 * component to ViewDataBinding.inflateInternal.
 */
package app.profile.databinding;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding2.ToolbarBinding2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractProfileFormBinding extends ViewDataBinding {
  public static final int NONE;

  /**
   * The setters write variable fields such as this one. Assigning one directly sets no dirty bit,
   * so the views keep their old state until a setter or invalidateAll triggers a rebind.
   */
  public String name;

  public CharSequence yearHint;

  public CharSequence nameHint;

  public CharSequence emailHint;

  /**
   * The boxed Booleans may be null. ProfileFormBinding unboxes them with safeUnbox, which reads
   * null as false.
   */
  public Boolean photoHidden;

  public Boolean emailEnabled;

  public Boolean nameEnabled;

  public Boolean yearEnabled;

  public Boolean saveDisabled;

  public View.OnClickListener clickListener;

  public Boolean progressVisible;

  public CharSequence title;

  public Uri avatarUri;

  public final ImageView genderIcon;

  public final ConstraintLayout contentLayout;

  public final MaterialButton saveButton;

  public final TextInputEditText nameInput;

  public final CircularProgressIndicator progressIndicator;

  public final FrameLayout progressContainer;

  public final TextInputEditText yearInput;

  public final TextView titleView;

  public final ImageView avatarImage;

  public final TextInputEditText emailInput;

  public final TextInputLayout yearInputLayout;

  static {
    NONE = 0;
  }

  /**
   * _localFieldCount goes straight to ViewDataBinding. ProfileFormBinding passes 0 because it
   * observes no fields.
   */
  public AbstractProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView genderIcon, ConstraintLayout contentLayout, MaterialButton saveButton,
      TextInputEditText nameInput, TextInputLayout genderInputLayout,
      CircularProgressIndicator progressIndicator, FrameLayout progressContainer,
      TextInputEditText yearInput, TextInputLayout nameInputLayout, TextView titleView,
      ImageView avatarImage, Barrier profileFormBarrier, ToolbarBinding2 toolbar,
      TextInputEditText emailInput, TextInputLayout yearInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genderIcon = genderIcon;
    this.contentLayout = contentLayout;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.progressIndicator = progressIndicator;
    this.progressContainer = progressContainer;
    this.yearInput = yearInput;
    this.titleView = titleView;
    this.avatarImage = avatarImage;
    this.emailInput = emailInput;
    this.yearInputLayout = yearInputLayout;
  }

  /**
   * As ProfileFormBinding implements them, the setters store the value, mark its bit dirty and
   * request a rebind. The views therefore change on the next binding pass, not inside the call.
   */
  public abstract void setTitle(CharSequence title);

  public abstract void setAvatarUri(Uri avatarUri);

  public abstract void setName(String name);

  public abstract void setPhotoHidden(Boolean photoHidden);

  public abstract void setEmailHint(CharSequence emailHint);

  public abstract void setYearEnabled(Boolean yearEnabled);

  public abstract void setNameEnabled(Boolean nameEnabled);

  public abstract void setEmailEnabled(Boolean emailEnabled);

  public abstract void setSaveDisabled(Boolean saveDisabled);

  public abstract void setNameHint(CharSequence nameHint);

  public abstract void setProgressVisible(Boolean progressVisible);

  public abstract void setYearHint(CharSequence yearHint);

  public abstract void setClickListener(View.OnClickListener clickListener);

  /** Inflates fragment_edit_profile and binds it. */
  public static AbstractProfileFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The layout id decides which concrete binding inflateInternal builds, and the result is typed
    // as this abstract class. With attachToRoot true the inflated view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, com.bradanix.profile.R.layout.fragment_edit_profile, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
