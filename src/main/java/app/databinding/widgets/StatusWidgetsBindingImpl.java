/*
 * Ties the active flag to the user activity widget through a two-bit dirty word: 0x1 marks the
 * flag as changed and 0x2 asks for a full pass. The constructor maps the layout's five views, tags
 * the root and queues the first full pass. setActive raises 0x1 and requests a rebind, and
 * executeBindings applies the flag when either bit is set.
 */
package app.databinding.widgets;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.guardians.mapping.ViewUtilsKt;
import com.bradanix.safety.R;
import com.bradanix.safety.presentation.widgets.BatteryInfoWidget;
import com.bradanix.safety.presentation.widgets.CellStatusWidget;
import com.bradanix.safety.presentation.widgets.PhoneStateWidget;
import com.bradanix.safety.presentation.widgets.UserActivityWidget;

public class StatusWidgetsBindingImpl extends StatusWidgetsBinding {

    /**
     * Maps the three widgets that are located by view id to binding slots 2, 3 and 4; slots 0 and
     * 1 are found by their tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.battery_info_widget, 2);
        sViewsWithIds.put(R.id.cell_status_widget, 3);
        sViewsWithIds.put(R.id.phone_state_widget, 4);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    // one bit per variable; 0x2 requests a full rebind
    public long mDirtyFlags = -1L;

    public StatusWidgetsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private StatusWidgetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (BatteryInfoWidget) bindings[2],
                (CellStatusWidget) bindings[3],
                (PhoneStateWidget) bindings[4],
                (UserActivityWidget) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root and the user activity widget carried tags to clear; the three widgets
        // found by id keep whatever tag they have.
        this.mboundView0.setTag(null);
        this.userActivityWidget.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags under the lock means a setActive call that lands
            // during the pass is picked up by the next one.
            mDirtyFlags = 0;
        }
        java.lang.Boolean mActive = null;
        boolean userActivityWidgetMboundView0MActive = false;

        mActive = this.mActive;

        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 catches either bit. safeUnbox turns null into false, so setActive(null)
            // passes false to setVisible, just as false does.
            userActivityWidgetMboundView0MActive = ViewDataBinding.safeUnbox((mActive));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtilsKt.setVisible(this.userActivityWidget, userActivityWidgetMboundView0MActive);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setActive(@Nullable java.lang.Boolean Active) {
        this.mActive = Active;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setActive is the only way to set the flag.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
