/*
 * Applies the eight profile-form variables to their views through a dirty-bit scheme. Each setter
 * stores its value, ORs one bit into dirtyFlags under the object's lock, notifies property
 * observers and requests a rebind. executeBindings later takes and clears the flags in one locked
 * step, reads every variable, and updates only the views whose bit (or the 0x100 all bit) is set.
 * Several setter calls before one rebind therefore collapse into a single pass. mapBindings fills
 * a fifteen-slot array, and the private constructor hands it to the superclass in a fixed order.
 */
package app.ui.auth;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.guardians.mapping.ViewUtilsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bradanix.auth.R;

public class ProfileFormBindingImpl extends ProfileFormBinding  {

    /**
     * Slots 8 to 14 come from these ids. The root (slot 0) and slots 1 to 7, whose tags the
     * constructor clears, are filled by mapBindings without this table.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.title_text_view, 8);
        VIEW_IDS.put(R.id.name_text_input_layout, 9);
        VIEW_IDS.put(R.id.gender_text_input_layout, 10);
        VIEW_IDS.put(R.id.gender_text_input_edit_text, 11);
        VIEW_IDS.put(R.id.year_text_input_layout, 12);
        VIEW_IDS.put(R.id.year_text_input_edit_text, 13);
        VIEW_IDS.put(R.id.button_barrier, 14);
    }
    
    // dirty bits: 0x1 avatar, 0x2 year, 0x4 flag, 0x8 inProgress, 0x10 currentUserName,
    // 0x20 loading, 0x40 listener, 0x80 enabled, 0x100 everything
    public long dirtyFlags = -1L ;
    /**
     * Root of the inflated tree, taken from slot 0.
     */
    public final ScrollView rootScrollView;
    public ProfileFormBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Fifteen slots: slot 0 plus the highest index, 14, in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
        
    }
    private ProfileFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
            ,(ImageView) bindings[3]
            ,(ConstraintLayout) bindings[1]
            ,(Barrier) bindings[14]
            ,(MaterialButton) bindings[6]
            ,(TextInputEditText) bindings[11]
            ,(TextInputLayout) bindings[10]
            ,(CircularProgressIndicator) bindings[7]
            ,(TextInputEditText) bindings[4]
            ,(TextInputLayout) bindings[9]
            ,(ImageView) bindings[2]
            ,(TextView) bindings[8]
            ,(TextView) bindings[5]
            ,(TextInputEditText) bindings[13]
            ,(TextInputLayout) bindings[12]
            );
        // Clears the tag on each view in slots 0 to 7 once mapping is done.
        this.avatarPlaceholder.setTag(null);
        this.avatarContainer.setTag(null);
        this.submitButton.setTag(null);
        this.progressIndicator.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.nameInput.setTag(null);
        this.avatarImage.setTag(null);
        this.helperText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Forces the first pass to apply every variable, including ones never set, which then bind
        // as null or false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the all bit 0x100. Every mask tested in executeBindings
                // includes 0x100, so each view branch runs.
                dirtyFlags = 0x100L;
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
    public void setLoading(java.lang.Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setFlag(java.lang.Boolean Flag) {
        // Bit 0x4 drives only the helperText branch.
        this.flag = Flag;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setInProgress(java.lang.Boolean InProgress) {
        // Bit 0x8 drives the submit button and the progress indicator together.
        this.inProgress = InProgress;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setYear(java.lang.String Year) {
        this.year = Year;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    @Override
    public void setListener(android.view.View.OnClickListener Listener) {
        // Bit 0x40. A null listener is applied as it is, which removes the container's click
        // listener on the next pass.
        this.listener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        // Bit 0x80 drives only the submit button's enabled state.
        this.enabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setAvatar(android.net.Uri Avatar) {
        this.avatar = Avatar;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(234);
        super.requestRebind();
    }
    @Override
    public void setCurrentUserName(java.lang.String CurrentUserName) {
        this.currentUserName = CurrentUserName;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags in one locked step. A setter that runs during this pass sets
        // a fresh bit and triggers another rebind, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each variable is read once into a local after the flags are taken. A value changed
        // mid-pass is applied again on the next pass, because its bit was set again.
        android.net.Uri avatar = this.avatar;
        java.lang.String year = this.year;
        java.lang.Boolean flag = this.flag;
        java.lang.Boolean inProgress = this.inProgress;
        java.lang.String currentUserName = this.currentUserName;
        java.lang.Boolean loading = this.loading;
        android.view.View.OnClickListener listener = this.listener;
        java.lang.Boolean enabled = this.enabled;
        // read !flag
        boolean helperTextGone = ((dirtyFlags & 0x104L) != 0) ? ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!ViewDataBinding.safeUnbox(flag))) : false;
        // helperTextGone, computed just above, is the negation of flag after safeUnbox. For
        // example, flag null unboxes to false, so helperTextGone is true, and flag true gives
        // false.
        boolean inProgressBoolean = false;
        if ((dirtyFlags & 0x108L) != 0) {
                inProgressBoolean = ViewDataBinding.safeUnbox(inProgress);
        }
        boolean loadingBoolean = false;
        boolean loadingBooleanFalse = false;
        // Both values come from one unbox, so the placeholder and the image always receive
        // opposite values. For example, loading true passes true for the image and false for the
        // placeholder.
        if ((dirtyFlags & 0x120L) != 0) {
                loadingBoolean = ViewDataBinding.safeUnbox(loading);
                // read !loading
                loadingBooleanFalse = ViewDataBinding.safeUnbox(!loadingBoolean);
        }
        // 0x180 is enabled's bit 0x80 plus the all bit. Each branch mask below follows the same
        // pattern: the variable's bit ORed with 0x100.
        boolean enabledBoolean = ((dirtyFlags & 0x180L) != 0) ? ViewDataBinding.safeUnbox(enabled) : false;

        if ((dirtyFlags & 0x120L) != 0) {
            ViewUtilsKt.setInvisible(this.avatarPlaceholder, loadingBooleanFalse);
            ViewUtilsKt.setInvisible(this.avatarImage, loadingBoolean);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.avatarContainer.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.submitButton.setEnabled(enabledBoolean);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // The button and the progress indicator receive the same inProgressBoolean, so they
            // switch together.
            ViewUtilsKt.animateGone(this.submitButton, inProgressBoolean);
            ViewUtilsKt.setVisible(this.progressIndicator, inProgressBoolean);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, year);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            ViewUtilsKt.loadImageUri(this.avatarImage, avatar, null);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            ViewUtilsKt.loadImageUrl(this.avatarImage, currentUserName, null);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            ViewUtilsKt.animateGone(this.helperText, helperTextGone);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id to the typed setter. A value of the wrong type throws
        // ClassCastException, and an unknown id returns false without changing any state.
        boolean variableSet = true;
        if (com.obromex.guardians.BR.loading == variableId) {
            setLoading((java.lang.Boolean) variable);
        } else if (com.obromex.guardians.BR.flag == variableId) {
            setFlag((java.lang.Boolean) variable);
        } else if (com.obromex.guardians.BR.inProgress == variableId) {
            setInProgress((java.lang.Boolean) variable);
        } else if (com.obromex.guardians.BR.year == variableId) {
            setYear((java.lang.String) variable);
        } else if (com.obromex.guardians.BR.listener == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        } else if (com.obromex.guardians.BR.avatar == variableId) {
            setAvatar((android.net.Uri) variable);
        } else if (com.obromex.guardians.BR.currentUserName == variableId) {
            setCurrentUserName((java.lang.String) variable);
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
