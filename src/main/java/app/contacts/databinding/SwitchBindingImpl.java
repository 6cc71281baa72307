/*
 * Implements SwitchBinding with a two-bit mask, where setChecked sets bit 1 and invalidateAll sets
 * bit 2. executeBindings takes and clears the mask under the lock. When either bit is set, it
 * passes the unboxed checked value to ViewUtilsKt.animateGone for the row's root layout. The icon,
 * label and switch are found by id into slots 1 to 3.
 */
package app.contacts.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bradanix.contacts.R;

import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;

public class SwitchBindingImpl extends SwitchBinding {

    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_forever_share, 1);
        sViewsWithIds.put(R.id.tv_forever_share, 2);
        sViewsWithIds.put(R.id.switch_forever_share, 3);
    }

    public SwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, and slots 1, 2 and 3 are the icon, the label and the switch from the
        // id table.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (SwitchCompat) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Tags the root so the library maps it back to this binding, then replaces the -1 flags
        // with 2 so the first pass runs.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean checked = false;
        Boolean checkedValue = this.mChecked;
        long checkedFlags = dirtyFlags & 0x3L;
        if (checkedFlags != 0L) {
            // safeUnbox turns a null mChecked into false, so before setChecked is called,
            // animateGone receives false.
            checked = ViewDataBinding.safeUnbox(checkedValue);
        }

        if (checkedFlags != 0L) {
            // The target is the whole row root, not the switch view.
            ViewUtilsKt.animateGone(this.mboundView0, checked);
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
    public void setChecked(Boolean checked) {
        this.mChecked = checked;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(206);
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
