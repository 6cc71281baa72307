/*
 * Keeps the code-entry screen in step with three state objects. It shows a countdown text once a
 * code is sent, enables submit only when six characters are entered, and swaps the submit button
 * for a spinner while the login or verification state is loading. Each setter stores its value,
 * sets a dirty bit under the object lock and requests a rebind. executeBindings later takes and
 * clears all bits at once and touches only views whose inputs changed. The constructor maps the
 * layout's views into an array, clears their binding tags and marks everything dirty.
 */
package app.ui.auth;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import auth.presentation.LoginViewState;
import auth.presentation.OtpViewState;
import auth.presentation.VerificationViewState;
import app.guardians.mapping.ViewUtilsKt;

import com.goodiebag.pinview.Pinview;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.bradanix.auth.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PinEntryBindingImpl extends PinEntryBinding  {

    /**
     * Maps plain view ids to slots in the binding array. Slots 1 to 3 are absent because those
     * views are found by their binding tags instead.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    static {
        SPARSE_VIEW_IDS.put(R.id.title_text_view, 4);
        SPARSE_VIEW_IDS.put(R.id.subtitle_text_view, 5);
        SPARSE_VIEW_IDS.put(R.id.otp_pin_view, 6);
        SPARSE_VIEW_IDS.put(R.id.bottom_images_barrier, 7);
        SPARSE_VIEW_IDS.put(R.id.bottom_clouds_image_view, 8);
        SPARSE_VIEW_IDS.put(R.id.hand_1_image_view, 9);
        SPARSE_VIEW_IDS.put(R.id.hand_2_image_view, 10);
        SPARSE_VIEW_IDS.put(R.id.hand_3_image_view, 11);
    }
    public final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 is pinStateB, 0x2 is pinStateC, 0x4 is pinStateA and 0x8 is a full refresh.
     * Starting at -1 sets every bit until the constructor's invalidateAll narrows it to 0x8.
     */
    public long dirtyFlags = -1L;

    public PinEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot count 12 covers index 0, the root layout, through index 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, SPARSE_VIEW_IDS));
    }

    private PinEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[8], (Barrier) bindings[7], (ImageView) bindings[9],
                (ImageView) bindings[10], (ImageView) bindings[11], (CircularProgressIndicator) bindings[3],
                (Pinview) bindings[6], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[4],
                (MaterialButton) bindings[2]);
        // Clearing these tags removes the binding markers that mapBindings used to locate the
        // views.
        this.progressIndicator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.submitButton.setTag(null);
        // Stores this binding on the root view, so the library's lookup for that view returns this
        // instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after every field is assigned, so the first pass has all views available to update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits: 0x8 alone satisfies both the 0x9 and 0xe
                // masks in executeBindings, so every view is updated.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings takes and clears the
            // bits.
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
            // The bit is set inside the lock so a concurrent take-and-clear in executeBindings
            // cannot lose it.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    @Override
    public void setPinStateB(OtpViewState PinStateB) {
        this.pinStateB = PinStateB;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(180);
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
        // Copies the bits and zeroes the field in one locked step. A setter that runs during this
        // pass marks a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OtpViewState pinStateB = this.pinStateB;
        VerificationViewState pinStateC = this.pinStateC;
        String pinStateBTimer = null;
        LoginViewState pinStateA = this.pinStateA;
        boolean showProgress = false;
        boolean pinStateBEnteredOtpLength_6;
        boolean pinStateBIsSent;
        // Read only when pinStateB or a full refresh is pending. If pinStateB is null, the timer
        // stays null and both flags stay false, so the title gets null text, is hidden, and submit
        // is disabled.
        if ((dirtyFlags & 0x9L) != 0 && pinStateB != null) {
            pinStateBTimer = pinStateB.getTimer();
            // Exactly six characters enables submit; for example, 5 or 7 characters both give
            // false.
            pinStateBEnteredOtpLength_6 = pinStateB.getEnteredOtp().length() == 6;
            pinStateBIsSent = pinStateB.isSent();
        } else {
            pinStateBIsSent = false;
            pinStateBEnteredOtpLength_6 = false;
        }
        // 0xe covers pinStateC, pinStateA and a full refresh, which are the inputs to both loading
        // flags.
        long loadingFlags = dirtyFlags & 0xeL;
        boolean pinStateCIsLoading;
        boolean pinStateAIsLoading;
        if (loadingFlags != 0) {
            if (pinStateC != null) {
                pinStateCIsLoading = pinStateC.isLoading();
            } else {
                pinStateCIsLoading = false;
            }
            if (loadingFlags != 0) {
                // Records the branch the pinStateC flag took: 0x80 for loading, 0x40 for not
                // loading.
                dirtyFlags |= pinStateCIsLoading ? 0x80L : 0x40L;
            }
            if (pinStateA != null) {
                pinStateAIsLoading = pinStateA.isLoading();
            } else {
                pinStateAIsLoading = false;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= pinStateAIsLoading ? 0x20L : 0x10L;
            }
        } else {
            pinStateCIsLoading = false;
            pinStateAIsLoading = false;
        }
        long bindFlags = 0xeL & dirtyFlags;
        boolean submitGone;
        if (bindFlags != 0) {
            // Both values reduce to "either state is loading". For example, pinStateA loading and
            // pinStateC idle gives submitGone true and showProgress true, so the button animates
            // out while the spinner shows.
            submitGone = pinStateAIsLoading ? true : pinStateCIsLoading;
            showProgress = !pinStateCIsLoading ? pinStateAIsLoading : true;
        } else {
            submitGone = false;
        }
        if (bindFlags != 0) {
            ViewUtilsKt.setVisible(this.progressIndicator, showProgress);
            ViewUtilsKt.animateGone(this.submitButton, submitGone);
        }
        // The title text, its visibility and submit enabling depend only on pinStateB, so they use
        // the same 0x9 mask as the reads above.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, pinStateBTimer);
            ViewUtilsKt.setVisible(this.titleText, pinStateBIsSent);
            this.submitButton.setEnabled(pinStateBEnteredOtpLength_6);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes a variable by its BR id to the typed setter. An unknown id returns false with no
        // effect, and a value of the wrong type throws ClassCastException at the cast.
        if (com.obromex.guardians.BR.pinStateA == variableId) {
            setPinStateA((LoginViewState) variable);
        } else if (com.obromex.guardians.BR.pinStateB == variableId) {
            setPinStateB((OtpViewState) variable);
        } else if (com.obromex.guardians.BR.pinStateC == variableId) {
            setPinStateC((VerificationViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, so field notifications from bound objects never trigger a
        // rebind; updates arrive only through the setters.
        return false;
    }
}
