/*
 * Implements ToolbarBinding for a layout whose only mapped view is the Toolbar in slot 0. setColor
 * stores the color, sets bit 0x1 and requests a rebind. executeBindings clears the flags under the
 * object lock and, if the color bit or the full-rebind bit is set, gives the toolbar a new
 * ColorDrawable background.
 */
package app.binding2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.databinding.DataBindingComponent;

public class ToolbarBindingImpl extends ToolbarBinding  {

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Only slot 0 of the one-slot array from mapBindings is used, so this class needs no
        // separate array-taking constructor.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 falls inside the 0x3 mask, so the first pass sets a background even when no
            // color has been given.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer color = this.color;

        // Example: after setColor alone, flags are 0x1 and 0x1 & 0x3 is nonzero; after only
        // invalidateAll they are 0x2, also nonzero, so either case builds a new drawable.
        long dirtyFlagsColorandroidDatabindingEnabledMask = dirtyFlags & 0x3L;
        if (dirtyFlagsColorandroidDatabindingEnabledMask != 0) {
            // A null color (a layout that sets none) unboxes to 0, a transparent background.
            this.toolbar.setBackground(new ColorDrawable(ViewDataBinding.safeUnbox(color)));
        }
    }

    @Override
    public void setColor(Integer color) {
        this.color = color;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }
    // 0x1 marks the color as changed; 0x2 requests a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves color unchanged; a value that is not an Integer
        // throws ClassCastException.
        if (com.obromex.guardians.BR.color == variableId) {
            setColor((Integer) variable);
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
