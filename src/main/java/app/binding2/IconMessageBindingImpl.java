/*
 * Implements IconMessageBinding for a layout whose views are found by id rather than by binding
 * tag. sViewsWithIds tells mapBindings which array slot each view id fills, and slot 0 is the root
 * ConstraintLayout. With no bindable values, the dirty flag only records that a pass is owed, and
 * executeBindings just clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bradanix.presentation.R;
import androidx.databinding.DataBindingComponent;

public class IconMessageBindingImpl extends IconMessageBinding  {

    /**
     * Slots 1 to 5 line up with the casts in the private constructor: 1 the icon, 2 the message, 3
     * the barrier, 4 the divider and 5 the action button.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image_view, 1);
        sViewsWithIds.put(R.id.message_text_view, 2);
        sViewsWithIds.put(R.id.barrier, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.action_button, 5);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IconMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 6 covers the root in slot 0 plus the five ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private IconMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Nothing is written to the views; clearing the flag is what turns hasPendingBindings
        // false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // 0x1 requests a full rebind; there are no bound variables
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
