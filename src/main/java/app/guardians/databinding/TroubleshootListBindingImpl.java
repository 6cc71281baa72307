/*
 * Binds the troubleshoot list layout to a TroubleshootViewState and uses its loading flag to show
 * or hide the spinner. setProgress() sets bit 0x1 and invalidateAll() sets bit 0x2.
 * executeBindings() takes both under the object's lock and then calls animateGone().
 */
package app.guardians.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding2.ToolbarBinding2;
import app.guardians.mapping.ViewUtilsKt;
import app.places.troubleshoot.TroubleshootViewState;

import com.obromex.guardians.troubleshoot.R;
import androidx.databinding.DataBindingComponent;

public class TroubleshootListBindingImpl extends TroubleshootListBinding  {

    /**
     * Only the toolbar (slot 2) and the list (slot 3) are listed by id; slots 0 and 1 are the root
     * and the spinner.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.troubleshoot_items_recycler_view, 3);
    }
    /**
     * Holds -1 until the constructor's invalidateAll() narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TroubleshootListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TroubleshootListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow this base's constructor order: spinner, then toolbar, then list.
        super(bindingComponent, root, 0
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
            , bindings[2] != null ? ToolbarBinding2.bind((View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.spinner.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass sets the spinner even if
                // setProgress() was never called.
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
    public void setProgress(TroubleshootViewState Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(233);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TroubleshootViewState Progress = mProgress;
        boolean LoadingVisible = false;
        // Example: isLoading() true becomes false after the inversion; false or a null state
        // becomes true, and animateGone() receives that value.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Progress != null) {
                // read Progress.isLoading
                LoadingVisible = Progress.isLoading();
            }
            LoadingVisible = !LoadingVisible;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtilsKt.animateGone(this.spinner, LoadingVisible);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so the generic setter neither stores a value nor sets a dirty
        // bit.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
