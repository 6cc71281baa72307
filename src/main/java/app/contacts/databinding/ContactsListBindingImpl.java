/*
 * Implements ContactsListBinding with a bit mask of changed variables. Each setter stores its
 * value, sets one bit under the object's lock and requests a rebind. executeBindings later takes
 * and clears the mask and updates only the views whose bits are set. Bit 1 is enabled, 2 is the
 * click listener, 4 is visible, and 8 stands for everything; invalidateAll sets 8, so a full
 * rebind touches every view. The constructor maps the inflated views into a five-slot array, two
 * of them found by id.
 */
package app.contacts.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.bradanix.contacts.R;

import app.guardians.mapping.ViewUtilsKt;
import app.binding2.ToolbarBinding2;
import androidx.databinding.DataBindingComponent;

public class ContactsListBindingImpl extends ContactsListBinding {

    /**
     * Maps view ids to slots of the bindings array, the toolbar to 3 and the RecyclerView to 4.
     * Slots 0 to 2 come from the layout's bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.invalid_requests_recycler_view, 4);
    }

    public ContactsListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ContactsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the toolbar's view, which is wrapped in a ToolbarBinding2 only when it is
        // present.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (RecyclerView) bindings[4], (CircularProgressIndicator) bindings[2], bindings[3] != null ? ToolbarBinding2.bind((View) bindings[3]) : null);
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.progressIndicator.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root lets the data-binding library find this binding from the view.
        // invalidateAll then overwrites the -1 flags with 8 and requests the first bind.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The mask is read and cleared under the lock, so a setter running meanwhile sets its bit
        // in the fresh mask and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean enabled = this.mEnabled;
        View.OnClickListener clickListener = this.mClickListener;
        Boolean visible = this.mVisible;
        long enabledFlags = dirtyFlags & 0x9L;
        boolean showProgress = false;
        // Example: setEnabled(null) sets bit 1, and 1 & 0x9 is nonzero. safeUnbox(null) gives
        // false, so hideButton is true and setGone receives true. The same bit gives 1 & 0xA = 0,
        // so the click listener is not reapplied.
        boolean hideButton = enabledFlags != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(enabled))) : false;
        long clickFlags = dirtyFlags & 0xAL;
        long visibleFlags = dirtyFlags & 0xCL;
        if (visibleFlags != 0L) {
            showProgress = ViewDataBinding.safeUnbox(visible);
        }

        if (clickFlags != 0L) {
            this.actionButton.setOnClickListener(clickListener);
        }

        if (enabledFlags != 0L) {
            ViewUtilsKt.setGone(this.actionButton, hideButton);
        }

        if (visibleFlags != 0L) {
            ViewUtilsKt.setVisible(this.progressIndicator, showProgress);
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
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(137);
        this.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(73);
        this.requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(89);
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
