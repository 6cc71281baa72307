/*
 * Implements ButtonPairBinding by keeping one dirty bit per bindable value in mDirtyFlags and
 * applying only the changed values to the views. Each setter stores its value, sets its bit under
 * the object lock and requests a rebind. executeBindings later takes the flags and zeroes them
 * under the same lock, then pushes each flagged value to its view. The constructor maps the four
 * views, registers itself on the root view and calls invalidateAll, so the first pass writes every
 * value, nulls included.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ButtonPairBindingImpl extends ButtonPairBinding  {

    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ButtonPairBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array from the layout's binding tags: slot 0 is the root
        // ConstraintLayout, slots 1 to 3 the message and the two buttons, matching the casts in
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private ButtonPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings has already read, so the views' plain tag slot
        // is left empty for other code.
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.secondaryButton.setTag(null);
        this.primaryButton.setTag(null);
        // Storing this binding on the root under the dataBinding key is how a later bind or
        // getBinding on the same view finds this instance instead of mapping the views again.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x20 is part of every mask in executeBindings, so the next
            // pass applies all five values whatever bits were set before.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value from the field
            // initializer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs while the
            // views are being updated sets a fresh bit and gets its own later pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read only once per pass, so every view update in this pass uses the same
        // value.
        java.lang.CharSequence primaryButtonText = this.primaryButtonText;
        java.lang.CharSequence secondaryButtonText = this.secondaryButtonText;
        android.view.View.OnClickListener primaryClickListener = this.primaryClickListener;
        java.lang.CharSequence messageText = this.messageText;
        android.view.View.OnClickListener secondaryClickListener = this.secondaryClickListener;

        // Each mask is the value's own bit plus the full-rebind bit. Example: after only
        // setPrimaryButtonText, flags are 0x1; 0x1 & 0x21 is nonzero so the primary text is set,
        // while 0x1 & 0x22, 0x24, 0x30 and 0x28 are all zero, so nothing else is touched.
        long dirtyFlagsPrimaryButtonTextandroidDatabindingEnabledMask = dirtyFlags & 0x21L;
        long dirtyFlagsSecondaryButtonTextandroidDatabindingEnabledMask = dirtyFlags & 0x22L;
        long dirtyFlagsPrimaryClickListenerandroidDatabindingEnabledMask = dirtyFlags & 0x24L;
        long dirtyFlagsSecondaryClickListenerandroidDatabindingEnabledMask = dirtyFlags & 0x30L;
        long dirtyFlagsMessageTextandroidDatabindingEnabledMask = dirtyFlags & 0x28L;

        if (dirtyFlagsMessageTextandroidDatabindingEnabledMask != 0) {
            TextViewBindingAdapter.setText(this.message, messageText);
        }
        if (dirtyFlagsSecondaryClickListenerandroidDatabindingEnabledMask != 0) {
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }
        if (dirtyFlagsSecondaryButtonTextandroidDatabindingEnabledMask != 0) {
            // The secondary text goes first to the standard text adapter and then to setTextOrHide
            // with the same value.
            TextViewBindingAdapter.setText(this.secondaryButton, secondaryButtonText);
            app.presentation.view.TextViewBindings.setTextOrHide(this.secondaryButton, secondaryButtonText);
        }
        if (dirtyFlagsPrimaryClickListenerandroidDatabindingEnabledMask != 0) {
            this.primaryButton.setOnClickListener(primaryClickListener);
        }
        if (dirtyFlagsPrimaryButtonTextandroidDatabindingEnabledMask != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, primaryButtonText);
        }
    }

    @Override
    public void setSecondaryButtonText(CharSequence secondaryButtonText) {
        this.secondaryButtonText = secondaryButtonText;
        synchronized(this) {
            // OR keeps the bits of other setters called since the last pass, so several changes
            // made before one frame are applied together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public void setPrimaryButtonText(CharSequence primaryButtonText) {
        this.primaryButtonText = primaryButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public void setMessageText(CharSequence messageText) {
        this.messageText = messageText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(117);
        requestRebind();
    }

    @Override
    public void setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(131);
        requestRebind();
    }

    @Override
    public void setPrimaryClickListener(View.OnClickListener primaryClickListener) {
        this.primaryClickListener = primaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(136);
        requestRebind();
    }
    // one bit per variable (0x1 to 0x10); 0x20 requests a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids change no field and return false; a known id given a value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (com.obromex.guardians.BR.secondaryButtonText == variableId) {
            setSecondaryButtonText((CharSequence) variable);
        } else if (com.obromex.guardians.BR.primaryButtonText == variableId) {
            setPrimaryButtonText((CharSequence) variable);
        } else if (com.obromex.guardians.BR.messageText == variableId) {
            setMessageText((CharSequence) variable);
        } else if (com.obromex.guardians.BR.secondaryClickListener == variableId) {
            setSecondaryClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.primaryClickListener == variableId) {
            setPrimaryClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are tracked, since the local field count passed up is 0, so there is
     * never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
