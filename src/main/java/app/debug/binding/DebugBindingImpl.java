/*
 * Concrete binding for the three-text-view layout. Each setter stores its string, raises a dirty
 * bit and requests a rebind. executeBindings later copies only the dirty values into their views
 * through TextBindingAdapters.setText. The constructors map the inflated views into a five-slot
 * array, tag the root with this binding and mark everything dirty, so the first pass writes all
 * three texts.
 */
package app.debug.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obromex.guardians.debug.ui.R;

import app.binding.adapters.TextBindingAdapters;

public class DebugBindingImpl extends DebugBinding {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Dirty bits: 1 is the second value, 2 the first value, 4 the third value and 8 a full
     * refresh. Starting at -1 sets every bit until the constructor's invalidateAll replaces it
     * with 8.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;

    static {
        VIEW_INDEXES.put(R.id.divider, 4);
    }

    @Override // app.debug.binding.DebugBinding
    public void setFirstValue(String str) {
        this.firstValue = str;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(119);
        requestRebind();
    }

    @Override // app.debug.binding.DebugBinding
    public void setSecondValue(String str) {
        this.secondValue = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(225);
        requestRebind();
    }

    @Override // app.debug.binding.DebugBinding
    public void setThirdValue(String str) {
        this.thirdValue = str;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(227);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        String str;
        String str2;
        // Snapshot and clear the bits under the lock, so a setter running during this pass leaves
        // a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        str = this.secondValue;
        str2 = this.firstValue;
        String str3 = this.thirdValue;
        // Each mask pairs one value's bit with the full-refresh bit 8: 9 is for second, 12 for
        // third, and 10 (below) for first. After only setFirstValue, j is 2, so just firstText is
        // written.
        long j2 = j & 9;
        long j3 = j & 12;
        if ((j & 10) != 0) {
            TextBindingAdapters.setText(this.firstText, str2);
        }
        if (j2 != 0) {
            TextBindingAdapters.setText(this.secondText, str);
        }
        if (j3 != 0) {
            TextBindingAdapters.setText(this.thirdText, str3);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 appears in every mask of executeBindings, so the next pass rewrites all three
            // views.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public DebugBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, VIEW_INDEXES));
    }

    // Receives the views of the layout, mapped once by the public constructor.
    private DebugBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order differs from field order: slot 3 becomes firstText, slot 2 secondText and
        // slot 1 thirdText. Slot 4 is the divider registered in the static block.
        super(dataBindingComponent, view, 0, (View) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false so the caller knows the variable does not belong to this
        // binding. A non-String value throws ClassCastException on the cast.
        if (com.obromex.guardians.BR.firstValue == variableId) {
            setFirstValue((String) variable);
        } else if (com.obromex.guardians.BR.secondValue == variableId) {
            setSecondValue((String) variable);
        } else if (com.obromex.guardians.BR.thirdValue == variableId) {
            setThirdValue((String) variable);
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
