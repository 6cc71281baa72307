/*
 * Holds the view references and bindable values for a feedback form with a text field, a spinner,
 * two buttons and several texts. FeedbackFormBindingImpl passes the looked-up views into this
 * constructor and implements the setters. Each setter stores its value in the matching m-field and
 * schedules a rebind, and that rebind pushes the value into the views.
 */
package app.feedback.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.binding2.ToolbarBinding2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FeedbackFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etFeedback;

  @NonNull
  public final TextInputLayout etFeedbackWrapper;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final Spinner spinnerSubject;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFeedbackHint;

  @NonNull
  public final TextView tvReasonLabel;

  @NonNull
  public final TextView tvReasonNote;

  /**
   * The bindable fields start as null. The implementation unboxes the two Boolean flags with null
   * read as false, and passes null texts and listeners straight on to the views.
   */
  @Bindable
  public View.OnClickListener mSecondaryClickListener;

  @Bindable
  public CharSequence mSecondaryButtonText;

  @Bindable
  public CharSequence mPrimaryButtonText;

  @Bindable
  public View.OnClickListener mPrimaryClickListener;

  @Bindable
  public CharSequence mFooterText;

  @Bindable
  public Boolean mButtonsVisible;

  @Bindable
  public Boolean mDetailsVisible;

  /**
   * _localFieldCount sizes the base class's tracking of observable fields; FeedbackFormBindingImpl
   * passes 0 because it observes none. The view arguments must already be cast to their widget
   * types by the caller.
   */
  public FeedbackFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etFeedback, TextInputLayout etFeedbackWrapper,
      MaterialButton primaryButton, MaterialButton secondaryButton, Spinner spinnerSubject,
      ToolbarBinding2 toolbar, TextView tvFeedback, TextView tvFeedbackHint,
      TextView tvReasonLabel, TextView tvReasonNote, TextView tvSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFeedback = etFeedback;
    this.etFeedbackWrapper = etFeedbackWrapper;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.spinnerSubject = spinnerSubject;
    this.tvFeedback = tvFeedback;
    this.tvFeedbackHint = tvFeedbackHint;
    this.tvReasonLabel = tvReasonLabel;
    this.tvReasonNote = tvReasonNote;
  }

  /**
   * Every setter accepts null. In the subclass each setter only sets its own dirty bit and
   * requests a rebind, so setters can be called in any order and in any number before the views
   * are updated. Several calls made before a pass runs are merged into that one pass.
   */
  public abstract void setSecondaryClickListener(@Nullable View.OnClickListener secondaryClickListener);

  public abstract void setSecondaryButtonText(@Nullable CharSequence secondaryButtonText);

  public abstract void setPrimaryButtonText(@Nullable CharSequence primaryButtonText);

  public abstract void setPrimaryClickListener(@Nullable View.OnClickListener primaryClickListener);

  public abstract void setFooterText(@Nullable CharSequence footerText);

  public abstract void setButtonsVisible(@Nullable Boolean buttonsVisible);

  public abstract void setDetailsVisible(@Nullable Boolean detailsVisible);
}
