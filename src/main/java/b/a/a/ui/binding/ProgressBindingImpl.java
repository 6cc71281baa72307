/*
 * Generated binding that shows or hides a single progress indicator. setVisible stores the flag,
 * sets dirty bit 0 and requests a rebind. executeBindings takes and clears the flags under lock
 * and, when either known bit is set, passes the unboxed flag to setVisible on the indicator.
 */
package b.a.a.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.guardians.mapping.ViewUtilsKt;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.databinding.DataBindingComponent;

public class ProgressBindingImpl extends ProgressBinding {
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    public ProgressBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two slots: 0 is the root layout and 1 the progress indicator.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ProgressBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CircularProgressIndicator) bindings[1]);
        // -1 sets every bit, and invalidateAll() then narrows the flags to 2, the full-rebind bit.
        this.mDirtyFlags = -1;
        this.progress.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under one lock keeps a concurrent setVisible from losing
        // its bit.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isVisible = false;
        Boolean visible = this.mVisible;
        // bit 0: visible, bit 1: full rebind requested
        long changed = dirtyFlags & 3;
        if (changed != 0) {
            // A null flag unboxes to false, so setVisible receives false until TRUE is set.
            isVisible = ViewDataBinding.safeUnbox(visible);
        }
        if (changed != 0) {
            ViewUtilsKt.setVisible(this.progress, isVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setVisible(Boolean bool) {
        this.mVisible = bool;
        synchronized (this) {
            // OR keeps earlier pending bits, such as the full-rebind bit from the constructor,
            // until executeBindings clears them.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so visibility can only change through setVisible.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
