/*
 * Binds the contact sheet, a root layout with three text views and three included layouts: a
 * switch, the sent-invitation panel and the received-invitation panel. Nine setters each store a
 * value, set one dirty bit and request a rebind. executeBindings maps those values onto the local
 * text views and forwards the handler and view states into the two panel bindings. The included
 * bindings are registered as contained, invalidated together with this one and flushed at the end
 * of each pass, so parent and child views update in the same pass.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bradanix.contacts.R;

import app.binding.adapters.TextBindingAdapters;
import app.contacts.databinding.SwitchBinding;
import app.presentation.view.TextViewBindings;
import app.guardian.invitation.sheet.GuardianActionListener;
import app.guardian.invitation.sheet.ResendInvitationViewState;
import app.guardian.invitation.sheet.RespondToInvitationViewState;
import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;

public class ContactSheetBinding extends BaseContactBinding  {

    /**
     * There are seven binding slots in total; the include entry on slot 0 places the three
     * included layouts in slots 4, 5 and 6, which the constructor casts to their binding types.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    static {
        sIncludes.setIncludes(0,
            new String[] {"layout_forever_share_option", "layout_invitations_sent_bottom_sheet", "layout_invitations_received_bottom_sheet"},
            new int[] {4, 5, 6},
            new int[] {R.layout.layout_forever_share_option,
                com.bradanix.list.R.layout.layout_invitations_sent_bottom_sheet,
                com.bradanix.list.R.layout.layout_invitations_received_bottom_sheet});
    }
    public final ConstraintLayout rootLayout;
    public final BaseInvitationBinding forever;
    public final BaseActionButtonsBinding invitations;

    public ContactSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, null));
    }
    private ContactSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 1 is subtitleView, 2 footerView, 3 titleView, 4 the switch binding, 5
        // forever and 6 invitations; one local field is reserved in the base class.
        super(bindingComponent, root, 1
            , (SwitchBinding) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // setContainedBinding makes this binding the container of each included one, so a rebind
        // request from a child is routed through this parent.
        this.setContainedBinding(this.pinButton);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.forever = (BaseInvitationBinding) bindings[5];
        this.setContainedBinding(this.forever);
        this.invitations = (BaseActionButtonsBinding) bindings[6];
        this.setContainedBinding(this.invitations);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x400 is part of every mask in executeBindings; the children
                // are invalidated as well because their own flags decide what they redraw.
                mDirtyFlags = 0x400L;
        }
        this.pinButton.invalidateAll();
        this.forever.invalidateAll();
        this.invitations.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in any included binding also counts, so a caller waiting for this to turn
        // false sees the whole sheet settled.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pinButton.hasPendingBindings()) {
            return true;
        }
        if (forever.hasPendingBindings()) {
            return true;
        }
        if (invitations.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(GuardianActionListener Handler) {
        this.actionHandler = Handler;
        synchronized(this) {
            // Bit layout: 0x2 expanded, 0x4 handler, 0x8 visible, 0x10 checked, 0x20 subtitle,
            // 0x40 title, 0x80 enabled, 0x100 sharedItem, 0x200 shareOption, and 0x400 is the full
            // rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.CharSequence Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }
    @Override
    public void setChecked(Boolean Checked) {
        this.isChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setEnabled(Boolean Enabled) {
        this.isEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(java.lang.CharSequence Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setVisible(Boolean Visible) {
        this.isVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }
    @Override
    public void setSharedItem(ResendInvitationViewState SharedItem) {
        this.sharedItem = SharedItem;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }
    @Override
    public void setShareOption(RespondToInvitationViewState ShareOption) {
        this.shareOption = ShareOption;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }
    @Override
    public void setExpanded(Boolean Expanded) {
        this.isExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during this pass
            // sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean expanded = isExpanded;
        GuardianActionListener handler = actionHandler;
        java.lang.Boolean visible = isVisible;
        java.lang.Boolean checked = isChecked;
        java.lang.CharSequence subtitle = this.subtitle;
        java.lang.CharSequence title = this.title;
        java.lang.Boolean enabled = isEnabled;
        ResendInvitationViewState sharedItem = this.sharedItem;
        RespondToInvitationViewState shareOption = this.shareOption;

        long expandedDirty = 0x402L & dirtyFlags;
        boolean checkedValue = false;
        // safeUnbox turns a null Boolean into false, so a null isExpanded passes false to
        // setVisible for the forever root, just like false.
        boolean expandedValue = expandedDirty != 0 ? ViewDataBinding.safeUnbox(expanded) : false;
        long handlerDirty = dirtyFlags & 0x404L;
        long visibleDirty = dirtyFlags & 0x408L;
        boolean booleanVisibleViewInvitationsSent;
        boolean booleanVisibleViewInvitationsSentViewGone;
        if (visibleDirty != 0) {
            // Example: setVisible(false) leaves the flags at 0x8, so visibleDirty is 0x8, the
            // switch binding receives checked true and the received-invitation root gets false; a
            // null value behaves the same.
            booleanVisibleViewInvitationsSent = ViewDataBinding.safeUnbox(visible);
            booleanVisibleViewInvitationsSentViewGone = !booleanVisibleViewInvitationsSent;
        } else {
            booleanVisibleViewInvitationsSent = false;
            booleanVisibleViewInvitationsSentViewGone = false;
        }
        long checkedDirty = dirtyFlags & 0x410L;
        if (checkedDirty != 0) {
            checkedValue = ViewDataBinding.safeUnbox(checked);
        }
        long subtitleDirty = dirtyFlags & 0x420L;
        long titleDirty = dirtyFlags & 0x440L;
        long enabledDirty = dirtyFlags & 0x480L;
        long sharedItemDirty = dirtyFlags & 0x500L;
        long shareOptionDirty = dirtyFlags & 0x600L;

        if (visibleDirty != 0) {
            this.pinButton.setChecked(booleanVisibleViewInvitationsSentViewGone);
            ViewUtilsKt.setVisible(this.invitations.getRoot(), booleanVisibleViewInvitationsSent);
        }
        if (subtitleDirty != 0) {
            // The subtitle variable drives titleView; further down, the title variable drives
            // footerView and isChecked drives subtitleView's gone state. setText and setTextOrHide
            // are both applied to the same view.
            TextBindingAdapters.setText(this.titleView, subtitle);
            TextViewBindings.setTextOrHide(this.titleView, subtitle);
        }
        if (handlerDirty != 0) {
            // Only forwards values; each child marks its own dirty bit, and the executeBindingsOn
            // calls at the end carry out that work in this same pass.
            this.forever.setHandler(handler);
            this.invitations.setHandler(handler);
        }
        if (expandedDirty != 0) {
            ViewUtilsKt.setVisible(this.forever.getRoot(), expandedValue);
        }
        if (enabledDirty != 0) {
            // isEnabled is passed boxed, so null reaches the child unchanged instead of being
            // turned into false.
            this.forever.setChecked(enabled);
        }
        if (sharedItemDirty != 0) {
            // The two view states go to different children: the resend state to forever and the
            // respond state to invitations.
            this.forever.setShareOption(sharedItem);
        }
        if (shareOptionDirty != 0) {
            this.invitations.setShareOption(shareOption);
        }
        if (checkedDirty != 0) {
            ViewUtilsKt.setGone(this.subtitleView, checkedValue);
        }
        if (titleDirty != 0) {
            TextBindingAdapters.setText(this.footerView, title);
            TextViewBindings.setTextOrHide(this.footerView, title);
        }
        // Runs each child's pending bindings now, after the forwarding above, so the children
        // apply the values set in this pass.
        executeBindingsOn(this.pinButton);
        executeBindingsOn(this.forever);
        executeBindingsOn(this.invitations);
    }
    // dirty flag: one bit per variable, 0x400 forces a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare; a value of the wrong type throws
        // ClassCastException at the cast.
        if (com.obromex.guardians.BR.handler == variableId) {
            setHandler((GuardianActionListener) variable);
        } else if (com.obromex.guardians.BR.title == variableId) {
            setTitle((java.lang.CharSequence) variable);
        } else if (com.obromex.guardians.BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (com.obromex.guardians.BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (com.obromex.guardians.BR.subtitle == variableId) {
            setSubtitle((java.lang.CharSequence) variable);
        } else if (com.obromex.guardians.BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (com.obromex.guardians.BR.sharedItem == variableId) {
            setSharedItem((ResendInvitationViewState) variable);
        } else if (com.obromex.guardians.BR.shareOption == variableId) {
            setShareOption((RespondToInvitationViewState) variable);
        } else if (com.obromex.guardians.BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes are ignored, so updates reach the views only through the setters.
        return false;
    }
}
