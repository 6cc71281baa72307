/*
 * Declares the title, progress indicator and two buttons of the sent-invitation sheet and its
 * three variables: an action listener, a checked flag and a ResendInvitationViewState. Subclasses
 * implement the setters by marking dirty bits, and the static methods inflate or bind
 * layout_invitations_sent_bottom_sheet through the default binding component.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.guardian.invitation.sheet.GuardianActionListener;
import app.guardian.invitation.sheet.ResendInvitationViewState;

public abstract class BaseInvitationBinding extends ViewDataBinding {
    public final TextView titleView;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialButton acceptButton;
    public final MaterialButton declineButton;
    public GuardianActionListener handler;
    /**
     * Boxed and nullable; the subclass reads null as false when deciding which button to hide.
     */
    public Boolean isChecked;
    /**
     * Typed as the resend state, unlike the shareOption of the received-invitation binding, which
     * holds a RespondToInvitationViewState.
     */
    public ResendInvitationViewState shareOption;

    public BaseInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , CircularProgressIndicator progressIndicator
        , MaterialButton acceptButton
        , MaterialButton declineButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.progressIndicator = progressIndicator;
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
    }

    public abstract void setHandler(GuardianActionListener Handler);

    public abstract void setChecked(Boolean Checked);

    public abstract void setShareOption(ResendInvitationViewState ShareOption);

    public static BaseInvitationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseInvitationBinding>inflateInternal(inflater, com.bradanix.list.R.layout.layout_invitations_sent_bottom_sheet, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BaseInvitationBinding inflate(android.view.LayoutInflater inflater) {
        // Creates a detached tree, leaving the caller to attach the root view.
        return inflate(inflater, null, false);
    }

    public static BaseInvitationBinding bind(View view) {
        return (BaseInvitationBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.layout_invitations_sent_bottom_sheet);
    }
}
