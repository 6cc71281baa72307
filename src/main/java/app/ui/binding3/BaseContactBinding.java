/*
 * Declares the views and nine variables of the contact sheet binding: an included switch binding,
 * three text views, and variables for texts, flags, two invitation view states and an action
 * listener. Subclasses implement the abstract setters, and the static inflate and bind methods
 * resolve layout_invitations_bottom_sheet through the default binding component.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.contacts.databinding.SwitchBinding;
import app.guardian.invitation.sheet.GuardianActionListener;
import app.guardian.invitation.sheet.ResendInvitationViewState;
import app.guardian.invitation.sheet.RespondToInvitationViewState;

public abstract class BaseContactBinding extends ViewDataBinding {
    public static final int NONE;
    static {
        NONE = 0;
    }
    /**
     * A nested binding for an included layout, not a plain view; the subclass registers it as a
     * contained binding so it is rebound along with this one.
     */
    public final SwitchBinding pinButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;
    /**
     * The flags are boxed and may be null; the subclass unboxes isChecked, isVisible and
     * isExpanded with safeUnbox, which yields false for null, but passes isEnabled on boxed.
     */
    public Boolean isChecked;
    public ResendInvitationViewState sharedItem;
    public RespondToInvitationViewState shareOption;
    public GuardianActionListener actionHandler;
    public CharSequence title;
    public Boolean isEnabled;
    public Boolean isVisible;
    public Boolean isExpanded;
    public CharSequence subtitle;

    public BaseContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchBinding pinButton
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinButton = pinButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    public abstract void setHandler(GuardianActionListener Handler);

    public abstract void setTitle(java.lang.CharSequence Title);

    public abstract void setChecked(Boolean Checked);

    public abstract void setEnabled(Boolean Enabled);

    public abstract void setSubtitle(java.lang.CharSequence Subtitle);

    public abstract void setVisible(Boolean Visible);

    public abstract void setSharedItem(ResendInvitationViewState SharedItem);

    public abstract void setShareOption(RespondToInvitationViewState ShareOption);

    public abstract void setExpanded(Boolean Expanded);

    public static BaseContactBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Returns whichever concrete binding the runtime maps to the layout, typed as this base
        // class.
        return ViewDataBinding.<BaseContactBinding>inflateInternal(inflater, com.bradanix.list.R.layout.layout_invitations_bottom_sheet, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BaseContactBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseContactBinding bind(View view) {
        return (BaseContactBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.layout_invitations_bottom_sheet);
    }
}
