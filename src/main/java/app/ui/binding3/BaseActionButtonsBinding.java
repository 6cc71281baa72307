/*
 * Declares the three views and two variables shared by the accept-or-decline button binding, with
 * abstract setters that a concrete binding implements by marking dirty bits. Its static inflate
 * and bind methods resolve layout_invitations_received_bottom_sheet through the default binding
 * component and cast the result to this type.
 */
package app.ui.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.guardian.invitation.sheet.GuardianActionListener;
import app.guardian.invitation.sheet.RespondToInvitationViewState;

public abstract class BaseActionButtonsBinding extends ViewDataBinding {
    public final MaterialButton acceptButton;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialButton declineButton;
    public GuardianActionListener handler;
    public RespondToInvitationViewState shareOption;

    public BaseActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton acceptButton
        , CircularProgressIndicator progressIndicator
        , MaterialButton declineButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.progressIndicator = progressIndicator;
        this.declineButton = declineButton;
    }

    public abstract void setHandler(GuardianActionListener Handler);

    public abstract void setShareOption(RespondToInvitationViewState ShareOption);

    /**
     * The inflater creates the views and the data binding runtime supplies the binding for the
     * layout; attachToRoot decides whether the new root is added to root.
     */
    public static BaseActionButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseActionButtonsBinding>inflateInternal(inflater, com.bradanix.list.R.layout.layout_invitations_received_bottom_sheet, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BaseActionButtonsBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent and no attach, the views are returned detached from any hierarchy.
        return inflate(inflater, null, false);
    }

    public static BaseActionButtonsBinding bind(View view) {
        // The cast assumes the view was inflated from this same layout.
        return (BaseActionButtonsBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.layout_invitations_received_bottom_sheet);
    }
}
