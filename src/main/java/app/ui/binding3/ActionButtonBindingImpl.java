/*
 * Binds one click listener to the invite item's button through a two-bit dirty mask, where 0x1
 * marks a new listener and 0x2 a full refresh. The setter stores the listener and requests a
 * rebind. executeBindings then takes and clears the mask, and it attaches the listener when either
 * bit is set.
 */
package app.ui.binding3;

import android.view.View;

import androidx.databinding.library.R;
import androidx.databinding.DataBindingComponent;

public class ActionButtonBindingImpl extends ActionButtonBinding  {

    public long mDirtyFlags = -1L;

    public ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots with no includes and no id-only views: slot 0 is the root layout and slot 1 is
        // the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        // Registers this binding on the root view under the library's dataBinding id.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough for a full refresh, because executeBindings tests the mask
                // 0x3.
                mDirtyFlags = 0x2L;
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
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means that a setter called during the pass marks the flag
            // again for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null listener is passed straight through, which removes any earlier listener
                // from the button.
                this.button.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only clickListener is known here; any other id returns false.
        if (com.obromex.guardians.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
