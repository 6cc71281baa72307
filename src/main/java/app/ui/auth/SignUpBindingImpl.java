/*
 * Binds six variables of a sign-up form (a Country, three view states, an enabled flag and a click
 * listener) to a label, an input field, a submit button, a progress indicator and a second label.
 * Setters store the value, OR one bit into dirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits, works out loading and validity values, and sets higher bits in
 * its local copy to record which branches it took. It then updates only the views whose masks
 * match. The variable and view fields are inherited from FormBinding, which receives the mapped
 * views in a fixed order.
 */
package app.ui.auth;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.country.Country;
import auth.presentation.LoginViewState;
import auth.presentation.PhoneNumberViewState;
import auth.presentation.VerificationViewState;
import app.guardians.mapping.ViewUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.bradanix.auth.R;

public class SignUpBindingImpl extends FormBinding  {

    /**
     * Slots 6 to 13 come from these ids. The root and slots 1 to 5 are filled by mapBindings
     * without this table, and their tags are cleared in the constructor.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.sign_up_form, 6);
        VIEW_IDS.put(R.id.title_text_view, 7);
        VIEW_IDS.put(R.id.fields_divider, 8);
        VIEW_IDS.put(R.id.bottom_images_barrier, 9);
        VIEW_IDS.put(R.id.bottom_clouds_image_view, 10);
        VIEW_IDS.put(R.id.hand_1_image_view, 11);
        VIEW_IDS.put(R.id.hand_2_image_view, 12);
        VIEW_IDS.put(R.id.hand_3_image_view, 13);
    }
    
    // dirty bits: 0x1 viewModel, 0x2 pinStateC, 0x4 enabledFlag, 0x8 clickListener,
    // 0x10 pinStateB, 0x20 pinStateA, 0x40 everything; higher bits mark intermediate results
    public long dirtyFlags = -1L ;
    /**
     * Root layout, taken from slot 0.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public SignUpBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Fourteen slots: slot 0 plus the highest index, 13, in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
        
    }
    private SignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
            ,(ImageView) bindings[10]
            ,(Barrier) bindings[9]
            ,(TextView) bindings[1]
            ,(View) bindings[8]
            ,(ImageView) bindings[11]
            ,(ImageView) bindings[12]
            ,(ImageView) bindings[13]
            ,(CircularProgressIndicator) bindings[4]
            ,(TextInputEditText) bindings[2]
            ,(MaterialButton) bindings[3]
            ,(Group) bindings[6]
            ,(TextView) bindings[7]
            ,(TextView) bindings[5]
            );
        this.labelA.setTag(null);
        this.progressIndicator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        this.submitButton.setTag(null);
        this.labelC.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the all bit 0x40. Every mask guarding a view update in executeBindings
                // contains it, so the first pass applies every view.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPinStateA(LoginViewState PinStateA) {
        this.pinStateA = PinStateA;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    @Override
    public void setPinStateB(PhoneNumberViewState PinStateB) {
        this.pinStateB = PinStateB;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }
    @Override
    public void setViewModel(Country ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }
    @Override
    public void setEnabledFlag(java.lang.Boolean EnabledFlag) {
        this.isEnabledFlag = EnabledFlag;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }
    @Override
    public void setPinStateC(VerificationViewState PinStateC) {
        this.pinStateC = PinStateC;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The local copy also collects bits 0x80 to 0x4000 to record intermediate branch results.
        // These are set only on the local and are never written back to the field.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Country viewModel = this.viewModel;
        VerificationViewState pinStateC = this.pinStateC;
        java.lang.Boolean enabledFlag = this.isEnabledFlag;
        android.view.View.OnClickListener clickListener = this.clickListener;
        PhoneNumberViewState pinStateB = this.pinStateB;
        LoginViewState pinStateA = this.pinStateA;
        boolean pinStateCIsLoading = false;
        boolean pinStateCNotLoading = false;
        java.lang.String viewModelNameViewModelDiallingCode = null;
        boolean pinStateAIsLoading = false;
        boolean pinStateBIsValid = false;
        boolean inputEnabled = false;
        boolean anyLoading = false;
        boolean submitButtonGone = false;
        boolean labelCGone = false;

        // Label text joins name and dialling code. For example, a Country with name "Chile" and
        // dialling code 56 gives "Chile +56". A null viewModel leaves the text null.
        if ((dirtyFlags & 0x41L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name + " +" + viewModel.diallingCode
                    viewModelNameViewModelDiallingCode = (viewModel.getName()) + (" +") + (viewModel.getDiallingCode());
                }
        }
        // Mask 0x66 covers pinStateC, enabledFlag, pinStateA and the all bit. A null pinStateC
        // counts as not loading, and the outcome is recorded as 0x4000 (loading) or 0x2000 (not
        // loading).
        if ((dirtyFlags & 0x66L) != 0) {
                if (pinStateC != null) {
                    // read pinStateC.isLoading
                    pinStateCIsLoading = pinStateC.isLoading();
                }
                if ((dirtyFlags & 0x66L) != 0) {
                    if (pinStateCIsLoading) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
        }
        // pinStateCNotLoading is computed only under 0x62 and stays false otherwise. Branch bit
        // 0x400 marks it true, and 0x200 marks it false.
        if ((dirtyFlags & 0x62L) != 0) {
                // read !pinStateCIsLoading
                pinStateCNotLoading = !pinStateCIsLoading;
                if ((dirtyFlags & 0x62L) != 0) {
                    if (pinStateCNotLoading) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
        }
        // The number must have at least five characters and contain at least one digit. For
        // example, "12-34" is valid, "abcde" has no digit, and "1234" is too short. A null
        // pinStateB leaves validity false.
        if ((dirtyFlags & 0x50L) != 0) {
                // the phone number counts as valid once it has at least 5 characters and a digit
                if (pinStateB != null && pinStateB.getPhoneNumber().length() >= 5) {
                    // read pinStateB.phoneNumber
                    java.lang.String phoneNumber = pinStateB.getPhoneNumber();
                    // The scan stops at the first digit found.
                    for (int i = 0; i < phoneNumber.length(); i++) {
                        if (Character.isDigit(phoneNumber.charAt(i))) {
                            pinStateBIsValid = true;
                            break;
                        }
                    }
                }
        }
        // A null pinStateA counts as not loading. Branch bit 0x1000 marks loading, and 0x800 marks
        // not loading.
        if ((dirtyFlags & 0x62L) != 0) {
                if (pinStateA != null) {
                    // read pinStateA.isLoading
                    pinStateAIsLoading = pinStateA.isLoading();
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (pinStateAIsLoading) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        // Runs when pinStateC was recorded as not loading (0x2000 or 0x400). Only under 0x400 does
        // inputEnabled take !pinStateAIsLoading.
        if ((dirtyFlags & 0x2400L) != 0) {
                if (pinStateA != null) {
                    // read pinStateA.isLoading
                    pinStateAIsLoading = pinStateA.isLoading();
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (pinStateAIsLoading) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x400L) != 0) {
                    // read !pinStateAIsLoading
                    inputEnabled = !pinStateAIsLoading;
                }
        }
        // the inputs stay enabled only while neither state is loading
        if ((dirtyFlags & 0x62L) == 0 || !pinStateCNotLoading) {
                // This also forces false when no pinStateA or pinStateC change is pending, but the
                // enabling calls below are skipped in that case anyway.
                inputEnabled = false;
        }
        // A loading pinStateC short-circuits to true; otherwise pinStateA decides. For example, C
        // not loading and A loading gives anyLoading true and branch bit 0x100.
        if ((dirtyFlags & 0x66L) != 0) {
                // read pinStateCIsLoading ? true : pinStateAIsLoading
                anyLoading = pinStateCIsLoading ? true : pinStateAIsLoading;
                if ((dirtyFlags & 0x66L) != 0) {
                    if (anyLoading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        // Bit 0x80 is set above only when anyLoading is false, so only then does labelC follow
        // !enabledFlag. A null enabledFlag unboxes to false, which gives labelCGone true.
        if ((dirtyFlags & 0x80L) != 0) {
                // read !enabledFlag
                labelCGone = !ViewDataBinding.safeUnbox(enabledFlag);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                // submitButtonGone is true exactly when either state is loading, which matches
                // anyLoading for the same inputs.
                submitButtonGone = pinStateCIsLoading || pinStateAIsLoading;
        }
        if ((dirtyFlags & 0x66L) != 0) {
                // While anything is loading, labelC is hidden whatever enabledFlag holds.
                if (anyLoading) {
                    labelCGone = true;
                }
        }

        // The label and the input share inputEnabled. The progress indicator shows whenever
        // anyLoading is true, and the submit button is hidden under the same condition.
        if ((dirtyFlags & 0x62L) != 0) {
            this.labelA.setEnabled(inputEnabled);
            ViewUtilsKt.setVisible(this.progressIndicator, anyLoading);
            this.inputField.setEnabled(inputEnabled);
            ViewUtilsKt.animateGone(this.submitButton, submitButtonGone);
        }
        // 0x48 is the listener bit plus the all bit. A null listener is applied too.
        if ((dirtyFlags & 0x48L) != 0) {
            this.labelA.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.labelA, viewModelNameViewModelDiallingCode);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The submit button is enabled only for a valid phone number. Mask 0x50 ties it to
            // pinStateB alone.
            this.submitButton.setEnabled(pinStateBIsValid);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            // Mask 0x66 includes enabledFlag's bit 0x4, so labelC is re-evaluated when only the
            // flag changes.
            ViewUtilsKt.animateGone(this.labelC, labelCGone);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id to the typed setter. A value of the wrong type throws
        // ClassCastException, and an unknown id returns false without changing any state.
        boolean variableSet = true;
        if (com.obromex.guardians.BR.pinStateA == variableId) {
            setPinStateA((LoginViewState) variable);
        } else if (com.obromex.guardians.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.pinStateB == variableId) {
            setPinStateB((PhoneNumberViewState) variable);
        } else if (com.obromex.guardians.BR.viewModel == variableId) {
            setViewModel((Country) variable);
        } else if (com.obromex.guardians.BR.enabledFlag == variableId) {
            setEnabledFlag((java.lang.Boolean) variable);
        } else if (com.obromex.guardians.BR.pinStateC == variableId) {
            setPinStateC((VerificationViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so any field-change callback is ignored and never
        // causes a rebind.
        return false;
    }
}
