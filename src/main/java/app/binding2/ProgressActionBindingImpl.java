/*
 * Implements ProgressActionBinding with one dirty bit per bindable value in mDirtyFlags, so each
 * pass updates only the views whose values changed. Setters store the value, set their bit under
 * the object lock and request a rebind; executeBindings takes and clears the flags under that
 * lock, then writes listeners, texts and the loading state to the views. The loading value drives
 * three views at once: both buttons and the progress indicator. The constructor maps the six
 * views, registers itself on the root and calls invalidateAll, so the first pass writes every
 * value.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProgressActionBindingImpl extends ProgressActionBinding  {

    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProgressActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots from the layout's binding tags; the private constructor
        // casts slot 0 to the root ConstraintLayout and slots 1 to 5 to the title, message,
        // button, action button and indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private ProgressActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on each mapped view after mapBindings has read them.
        this.button.setTag(null);
        this.progressIndicator.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        this.messageView.setTag(null);
        this.titleView.setTag(null);
        // Storing this binding on the root under the dataBinding key lets a later bind or
        // getBinding on that view return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is in every mask of executeBindings, so the next pass applies all seven values.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // the view updates gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence buttonText = this.buttonText;
        android.view.View.OnClickListener actionClickListener = this.actionClickListener;
        java.lang.CharSequence messageText = this.messageText;
        java.lang.Boolean loading = this.loading;
        // Stays false unless the loading bit or the full-rebind bit is set; it is read only inside
        // the branch with the same mask, so this default never reaches the views.
        boolean loadingBoolean = false;
        java.lang.CharSequence secondaryText = this.secondaryText;
        android.view.View.OnClickListener buttonClickListener = this.buttonClickListener;
        java.lang.CharSequence actionText = this.actionText;

        // Bits: 0x1 buttonText, 0x2 actionClickListener, 0x4 messageText, 0x8 loading, 0x10
        // secondaryText, 0x20 buttonClickListener, 0x40 actionText, each ORed with 0x80. Example:
        // after setLoading and setActionText, flags are 0x48; 0x48 & 0x88 and 0x48 & 0xc0 are
        // nonzero, so the three loading views and the action text update, and all other masks give
        // zero.
        long dirtyFlagsButtonTextandroidDatabindingEnabledMask = dirtyFlags & 0x81L;
        long dirtyFlagsActionClickListenerandroidDatabindingEnabledMask = dirtyFlags & 0x82L;
        long dirtyFlagsMessageTextandroidDatabindingEnabledMask = dirtyFlags & 0x84L;
        long dirtyFlagsLoadingandroidDatabindingEnabledMask = dirtyFlags & 0x88L;
        if (dirtyFlagsLoadingandroidDatabindingEnabledMask != 0) {
            // safeUnbox turns a null loading into false.
            loadingBoolean = safeUnbox(loading);
        }
        long dirtyFlagsSecondaryTextandroidDatabindingEnabledMask = dirtyFlags & 0x90L;
        long dirtyFlagsActionTextandroidDatabindingEnabledMask = dirtyFlags & 0xc0L;

        // 0xa0 is the button click listener bit 0x20 plus the full-rebind bit, tested inline
        // rather than through a named mask.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.button.setOnClickListener(buttonClickListener);
        }
        if (dirtyFlagsButtonTextandroidDatabindingEnabledMask != 0) {
            TextViewBindingAdapter.setText(this.button, buttonText);
        }
        if (dirtyFlagsLoadingandroidDatabindingEnabledMask != 0) {
            // The same loadingBoolean goes to setInvisible for both buttons and to setVisible for
            // the indicator, so all three receive one value in the same pass.
            ViewUtilsKt.setInvisible(this.button, loadingBoolean);
            CircularProgressIndicator indicator = this.progressIndicator;
            ViewUtilsKt.setVisible(indicator, loadingBoolean);
            MaterialButton actionButton = this.actionButton;
            ViewUtilsKt.setInvisible(actionButton, loadingBoolean);
        }
        if (dirtyFlagsActionClickListenerandroidDatabindingEnabledMask != 0) {
            this.actionButton.setOnClickListener(actionClickListener);
        }
        if (dirtyFlagsActionTextandroidDatabindingEnabledMask != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionText);
        }
        if (dirtyFlagsMessageTextandroidDatabindingEnabledMask != 0) {
            TextViewBindingAdapter.setText(this.messageView, messageText);
        }
        if (dirtyFlagsSecondaryTextandroidDatabindingEnabledMask != 0) {
            // secondaryText is written to titleView.
            TextViewBindingAdapter.setText(this.titleView, secondaryText);
        }
    }

    @Override
    public void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized(this) {
            // OR keeps bits from earlier setters until the next pass, so several changes before
            // one frame are applied together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public void setMessageText(CharSequence messageText) {
        this.messageText = messageText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(117);
        requestRebind();
    }

    @Override
    public void setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(122);
        requestRebind();
    }

    @Override
    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(133);
        requestRebind();
    }

    @Override
    public void setActionClickListener(View.OnClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(136);
        requestRebind();
    }

    @Override
    public void setActionText(CharSequence actionText) {
        this.actionText = actionText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(190);
        requestRebind();
    }

    @Override
    public void setSecondaryText(CharSequence secondaryText) {
        this.secondaryText = secondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(231);
        requestRebind();
    }
    // one bit per variable (0x1 to 0x40); 0x80 requests a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids change nothing and return false; a known id given a value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (com.obromex.guardians.BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else if (com.obromex.guardians.BR.messageText == variableId) {
            setMessageText((CharSequence) variable);
        } else if (com.obromex.guardians.BR.buttonText == variableId) {
            setButtonText((CharSequence) variable);
        } else if (com.obromex.guardians.BR.buttonClickListener == variableId) {
            setButtonClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.actionClickListener == variableId) {
            setActionClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.actionText == variableId) {
            setActionText((CharSequence) variable);
        } else if (com.obromex.guardians.BR.secondaryText == variableId) {
            setSecondaryText((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are tracked, so no field change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
