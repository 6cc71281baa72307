/*
 * Implements CountBinding with a two-bit dirty mask, where setCount sets bit 1 and invalidateAll
 * sets bit 2. executeBindings takes and clears the mask under the lock and passes the count to the
 * text view when either bit is set. The bindings array has two slots, the root and the text view,
 * and no id table.
 */
package app.contacts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.presentation.view.TextViewBindings;
import androidx.databinding.DataBindingComponent;

public class CountBindingImpl extends CountBinding {

    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;

    public CountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private CountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mCountText.setTag(null);
        // Tagging the root lets the library map the view back to this binding. The invalidateAll
        // that follows replaces the -1 flags with 2, so the first pass binds the count.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Integer count = this.mCount;
        long countFlags = dirtyFlags & 0x3L;
        if (countFlags != 0L) {
            // count is null on the first bind if setCount has not run yet, and it is passed on as
            // it is.
            TextViewBindings.setTextResource(this.mCountText, count);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        this.mCount = count;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(231);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
