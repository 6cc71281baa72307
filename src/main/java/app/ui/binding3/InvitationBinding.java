/*
 * Binds the sent-invitation panel: a title, a progress indicator and two buttons, driven by a
 * listener, a checked flag and a ResendInvitationViewState. Setters mark bits 0x1, 0x2 and 0x4,
 * and 0x8 is the full rebind. executeBindings then adds derived bits to its local copy of the
 * flags to record whether the state is loading and whether the panel is busy or done. It uses
 * these bits to pick which button to hide.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.guardian.invitation.sheet.GuardianActionListener;
import app.guardian.invitation.sheet.ResendInvitationViewState;
import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;
import arrow.core.Option;

public class InvitationBinding extends BaseInvitationBinding  {

    public final ConstraintLayout rootLayout;
    /**
     * Created on the first pass with a non-null handler and reused afterwards; only its value is
     * retargeted.
     */
    public InvitationClickListener mMarButtonBinding1;

    public InvitationBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root layout, 1 the accept button, 2 the decline button, 3 the
        // progress indicator and 4 the title, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private InvitationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (CircularProgressIndicator) bindings[3]
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            );
        this.titleView.setTag(null);
        this.progressIndicator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.acceptButton.setTag(null);
        this.declineButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x8 falls inside every mask that executeBindings tests on
                // the setter bits: 0x9, 0xe, 0xc and 0x4c.
                mDirtyFlags = 0x8L;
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setChecked(Boolean Checked) {
        this.isChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setShareOption(ResendInvitationViewState ShareOption) {
        this.shareOption = ShareOption;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GuardianActionListener handler = this.handler;
        java.lang.Boolean checked = this.isChecked;
        ResendInvitationViewState shareOption = this.shareOption;
        java.lang.Boolean shareOptionGetValueIsSuccess = null;
        Option<java.lang.Boolean> shareOptionIsSuccess = null;
        InvitationClickListener androidViewViewOnClickListenerHandlerOnReject;

        // Shares the handler bit with the full-rebind bit; a null handler leaves the listener
        // local null, so the buttons' listeners are cleared.
        if ((dirtyFlags & 0x9L) != 0 && handler != null) {
            androidViewViewOnClickListenerHandlerOnReject = mMarButtonBinding1;
            if (androidViewViewOnClickListenerHandlerOnReject == null) {
                androidViewViewOnClickListenerHandlerOnReject = new InvitationClickListener();
                mMarButtonBinding1 = androidViewViewOnClickListenerHandlerOnReject;
            }
            androidViewViewOnClickListenerHandlerOnReject.value = handler;
        } else {
            androidViewViewOnClickListenerHandlerOnReject = null;
        }

        // 1 when the success value is not known yet
        int successMissing;
        boolean shareOptionIsLoading;
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                // isSuccess returns an Option, and getOrNull turns an empty Option into null. A
                // null state or a null Option also leaves the value null, so successMissing is 1
                // in all three cases.
                if (shareOption != null) {
                    shareOptionIsSuccess = shareOption.isSuccess();
                } else {
                    shareOptionIsSuccess = null;
                }
                if (shareOptionIsSuccess != null) {
                    shareOptionGetValueIsSuccess = shareOptionIsSuccess.getOrNull();
                }
                if (shareOptionGetValueIsSuccess == null) {
                    successMissing = 1;
                } else {
                    successMissing = 0;
                }
                if ((dirtyFlags & 0x4cL) != 0) {
                    if (successMissing != 0) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                // When only checked changed, the success value is not read here; the not-loading
                // branch below may still read it.
                shareOptionGetValueIsSuccess = null;
                successMissing = 0;
            }
            if (shareOption != null) {
                // A null state counts as not loading. 0x80 marks loading and 0x40 not loading, and
                // only 0x40 is tested afterwards.
                shareOptionIsLoading = shareOption.isLoading();
            } else {
                shareOptionIsLoading = false;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (shareOptionIsLoading) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            shareOptionGetValueIsSuccess = null;
            shareOptionIsLoading = false;
            successMissing = 0;
        }
        // when not loading, the success value is read as well
        if ((dirtyFlags & 0x40L) != 0) {
            if (shareOption != null) {
                shareOptionIsSuccess = shareOption.isSuccess();
            }
            if (shareOptionIsSuccess != null) {
                shareOptionGetValueIsSuccess = shareOptionIsSuccess.getOrNull();
            }
            if (shareOptionGetValueIsSuccess == null) {
                successMissing = 1;
            } else {
                successMissing = 0;
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                if (successMissing != 0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        boolean succeeded;
        // The unboxing is reached only when successMissing is 0 and the success value was read, so
        // null never gets here. When loading and only checked changed, the mask 0x4c misses and
        // succeeded stays false.
        if ((dirtyFlags & 0x4cL) != 0 && successMissing == 0) {
            succeeded = shareOptionGetValueIsSuccess;
        } else {
            succeeded = false;
        }
        long stateDirty = dirtyFlags & 0xeL;
        boolean busyOrDone;
        if (stateDirty != 0) {
            // Busy or done means the state is loading or finished with success; either way both
            // buttons are marked hidden below.
            if (shareOptionIsLoading) {
                busyOrDone = true;
            } else {
                busyOrDone = succeeded;
            }
            if (stateDirty != 0) {
                long withStateFlag;
                long buttonFlag;
                if (busyOrDone) {
                    // 0x20 and 2048 mark busyOrDone true, while 0x10 and 1024 mark it false; 0x10
                    // and 1024 together form the 0x410 mask read next.
                    withStateFlag = dirtyFlags | 0x20L;
                    buttonFlag = 2048L;
                } else {
                    withStateFlag = dirtyFlags | 0x10L;
                    buttonFlag = 1024L;
                }
                dirtyFlags = withStateFlag | buttonFlag;
            }
        } else {
            busyOrDone = false;
        }
        boolean acceptHidden;
        boolean notChecked;
        if ((dirtyFlags & 0x410L) != 0) {
            // acceptHidden first holds the unboxed checked flag, with null read as false;
            // notChecked is its negation, computed only when the panel is not busy.
            acceptHidden = ViewDataBinding.safeUnbox(checked);
            notChecked = (0x10L & dirtyFlags) != 0 ? !acceptHidden : false;
        } else {
            acceptHidden = false;
            notChecked = false;
        }
        long buttonsDirty = dirtyFlags & 0xeL;
        boolean declineHidden;
        if (buttonsDirty != 0) {
            // Example: not loading, with success known as false and checked true, gives busyOrDone
            // false, acceptHidden true and declineHidden false; with checked null the two swap.
            // While loading, both are true regardless of checked.
            declineHidden = busyOrDone ? true : notChecked;
            if (busyOrDone) {
                acceptHidden = true;
            }
        } else {
            // If neither checked, shareOption nor the full-rebind bit is set, the button block
            // below is skipped and these defaults go unused.
            acceptHidden = false;
            declineHidden = false;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // Only the state bit or a full rebind updates the title and indicator; a change to
            // checked alone leaves them untouched.
            ViewUtilsKt.setShown(this.titleView, succeeded);
            ViewUtilsKt.setVisible(this.progressIndicator, shareOptionIsLoading);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.acceptButton.setOnClickListener(androidViewViewOnClickListenerHandlerOnReject);
            this.declineButton.setOnClickListener(androidViewViewOnClickListenerHandlerOnReject);
        }
        if (buttonsDirty != 0) {
            // animateGone receives the hidden flags computed above, so the buttons change only
            // when checked, shareOption or a full rebind is pending.
            ViewUtilsKt.animateGone(this.acceptButton, acceptHidden);
            ViewUtilsKt.animateGone(this.declineButton, declineHidden);
        }
    }
    // Listener Stub Implementations
    public static class InvitationClickListener implements android.view.View.OnClickListener{
        public GuardianActionListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is set before the adapter is attached, so it is non-null when a click arrives.
            value.onReject(arg0);
        }
    }
    // dirty flag: one bit per variable, 0x8 forces a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type fails at its cast.
        if (com.obromex.guardians.BR.handler == variableId) {
            setHandler((GuardianActionListener) variable);
        } else if (com.obromex.guardians.BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (com.obromex.guardians.BR.shareOption == variableId) {
            setShareOption((ResendInvitationViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes are picked up only through the setters, never through observable fields.
        return false;
    }
}
