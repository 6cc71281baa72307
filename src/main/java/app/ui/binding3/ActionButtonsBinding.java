/*
 * Binds a layout holding an accept button, a decline button and a progress indicator to two
 * variables, a GuardianActionListener and a RespondToInvitationViewState. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and touches only the views whose bits are set. The listener is wrapped
 * in two cached click adapters that forward to onAccept and onDismiss, and the view state's
 * loading flag is passed to all three views.
 */
package app.ui.binding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.guardian.invitation.sheet.GuardianActionListener;
import app.guardian.invitation.sheet.RespondToInvitationViewState;
import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;

public class ActionButtonsBinding extends BaseActionButtonsBinding  {

    public final ConstraintLayout rootLayout;
    public ClickListenerB mHandlerBinding;
    public ClickListenerA mClickListenerA;

    public ActionButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots from the view tree: slot 0 is the root layout, 1 the
        // decline button, 2 the accept button and 3 the progress indicator, matching the casts in
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (CircularProgressIndicator) bindings[3]
            , (MaterialButton) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.acceptButton.setTag(null);
        this.progressIndicator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.declineButton.setTag(null);
        setRootTag(root);
        // The field initializer set every bit of mDirtyFlags just before this body ran;
        // invalidateAll replaces that with the full-rebind bit alone, so the first executeBindings
        // applies both variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(GuardianActionListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x1 marks the handler; executeBindings rewires the button listeners only when
            // this bit or the full-rebind bit is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setShareOption(RespondToInvitationViewState ShareOption) {
        this.shareOption = ShareOption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter running during this pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GuardianActionListener handler = this.handler;
        boolean shareOptionIsLoading = false;
        RespondToInvitationViewState shareOption = this.shareOption;
        long handlerDirty = 0x5L & dirtyFlags;
        ClickListenerB androidViewViewOnClickListenerHandlerOnDismiss = null;
        ClickListenerA androidViewViewOnClickListenerHandlerOnAccept;

        // With a null handler both listener locals stay null, so the buttons' click listeners are
        // cleared rather than left on an old handler. The adapters are created once, cached in the
        // fields and only retargeted through value.
        if (handlerDirty != 0 && handler != null) {
            androidViewViewOnClickListenerHandlerOnDismiss = mHandlerBinding;
            if (androidViewViewOnClickListenerHandlerOnDismiss == null) {
                androidViewViewOnClickListenerHandlerOnDismiss = new ClickListenerB();
                mHandlerBinding = androidViewViewOnClickListenerHandlerOnDismiss;
            }
            androidViewViewOnClickListenerHandlerOnDismiss.value = handler;
            androidViewViewOnClickListenerHandlerOnAccept = mClickListenerA;
            if (androidViewViewOnClickListenerHandlerOnAccept == null) {
                androidViewViewOnClickListenerHandlerOnAccept = new ClickListenerA();
                mClickListenerA = androidViewViewOnClickListenerHandlerOnAccept;
            }
            androidViewViewOnClickListenerHandlerOnAccept.value = handler;
        } else {
            androidViewViewOnClickListenerHandlerOnAccept = null;
        }
        long shareOptionDirty = dirtyFlags & 0x6L;
        // A null view state counts as not loading. Example: after setShareOption(null) the flags
        // are 0x2, so handlerDirty is 0, the listeners are untouched, and false goes to all three
        // visibility calls.
        if (shareOptionDirty != 0 && shareOption != null) {
            shareOptionIsLoading = shareOption.isLoading();
        }

        if (handlerDirty != 0) {
            this.acceptButton.setOnClickListener(androidViewViewOnClickListenerHandlerOnAccept);
            this.declineButton.setOnClickListener(androidViewViewOnClickListenerHandlerOnDismiss);
        }
        if (shareOptionDirty != 0) {
            ViewUtilsKt.setInvisible(this.acceptButton, shareOptionIsLoading);
            ViewUtilsKt.setVisible(this.progressIndicator, shareOptionIsLoading);
            ViewUtilsKt.setInvisible(this.declineButton, shareOptionIsLoading);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerB implements android.view.View.OnClickListener{
        public GuardianActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // The adapter is attached only after value has been set to a non-null handler, so this
            // call has a target whenever a click arrives.
            value.onDismiss(arg0);
        }
    }
    public static class ClickListenerA implements android.view.View.OnClickListener{
        public GuardianActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onAccept(arg0);
        }
    }
    // dirty flag: one bit per variable, 0x4 forces a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than the two variables; a value of the wrong type fails
        // at its cast.
        if (com.obromex.guardians.BR.handler == variableId) {
            setHandler((GuardianActionListener) variable);
        } else if (com.obromex.guardians.BR.shareOption == variableId) {
            setShareOption((RespondToInvitationViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0 local fields), so updates
        // arrive only through the setters.
        return false;
    }
}
