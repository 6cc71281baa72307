/*
 * Declares the views and eleven variables of an accepted request's content layout. The variables
 * are a presence state, a subtitle and icon, loading and visibility flags, a pin-button flag and
 * five click listeners. PresenceActionsBindingImpl implements every setter: each records a dirty
 * bit, and the values are then mapped onto the twelve stored views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.volunteer.request.AcceptedVolunteerRequestViewState;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.bradanix.safety.presentation.widgets.PresenceInfoWidget;

public abstract class PresenceActionsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Supplies the address, the hint text and the follow, contact and directions flags that
   * PresenceActionsBindingImpl.executeBindings reads.
   */
  public AcceptedVolunteerRequestViewState mPresence;

  public CharSequence mSubtitle;

  /**
   * When this is false or null, the presence info widget is set gone.
   */
  public Boolean mShowPinButton;

  public View.OnClickListener mCallClickListener;

  public View.OnClickListener mOpenClickListener;

  public View.OnClickListener mRemoveClickListener;

  public View.OnClickListener mCancelClickListener;

  /**
   * Boxed flags such as this one are read with safeUnbox, so null counts as false.
   */
  public Boolean mLoading;

  public View.OnClickListener mActionClickListener;

  /**
   * Image resource for typeIcon. A null value is passed on unchanged to setImageResourceOrClear.
   */
  public Integer mIconResId;

  public Boolean mVisible;

  public final TextView actionButton;

  public final MaterialTextView descriptionText;

  public final MaterialButton initAction;

  public final MaterialButton openMapAction;

  public final MaterialButton removeButton;

  public final TextView subtitle;

  public final ImageView typeIcon;

  public final TextView typeIconText;

  public final CircularProgressIndicator progressBar;

  public final MaterialButton pin;

  public final MaterialButton volunteerOnTheWay;

  public final PresenceInfoWidget volunteerStatus;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The two Barrier arguments match the generated slot layout but are not kept as fields.
   */
  public PresenceActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionButton, MaterialTextView descriptionText, MaterialButton initAction,
      MaterialButton openMapAction, Barrier commonCtasBarrier, MaterialButton removeButton,
      TextView subtitle, ImageView typeIcon, TextView typeIconText,
      CircularProgressIndicator progressBar, MaterialButton pin, MaterialButton volunteerOnTheWay,
      Barrier presenceInfoBarrier, PresenceInfoWidget volunteerStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.initAction = initAction;
    this.openMapAction = openMapAction;
    this.removeButton = removeButton;
    this.subtitle = subtitle;
    this.typeIcon = typeIcon;
    this.typeIconText = typeIconText;
    this.progressBar = progressBar;
    this.pin = pin;
    this.volunteerOnTheWay = volunteerOnTheWay;
    this.volunteerStatus = volunteerStatus;
  }

  public abstract void setShowPinButton(Boolean showPinButton);

  public abstract void setPresence(AcceptedVolunteerRequestViewState presence);

  public abstract void setIconResId(Integer iconResId);

  public abstract void setVisible(Boolean visible);

  public abstract void setSubtitle(CharSequence subtitle);

  public abstract void setLoading(Boolean loading);

  public abstract void setOpenClickListener(View.OnClickListener openClickListener);

  public abstract void setCallClickListener(View.OnClickListener callClickListener);

  public abstract void setCancelClickListener(View.OnClickListener cancelClickListener);

  public abstract void setRemoveClickListener(View.OnClickListener removeClickListener);

  public abstract void setActionClickListener(View.OnClickListener actionClickListener);

  /** Inflates layout_accepted_volunteer_request (the accepted volunteer request's content) and binds it. */
  public static PresenceActionsBinding inflate(android.view.LayoutInflater inflater) {
    // A null parent and attachToRoot false mean no parent layout params are applied; the caller
    // must attach the returned root itself.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obromex.guardians.volunteers.R.layout.layout_accepted_volunteer_request, null, false,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
