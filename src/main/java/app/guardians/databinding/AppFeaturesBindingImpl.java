/*
 * Binds a layout of a toolbar, a RecyclerView and a circular spinner to an AppFeaturesViewStates;
 * the spinner is the only view it updates. setProgress() stores the state and sets a dirty bit
 * under the object's lock, and invalidateAll() sets the rebind bit. executeBindings() takes and
 * clears the bits in one locked step, then shows or hides the spinner. The constructor calls
 * invalidateAll() last, so the first pass applies the starting state.
 */
package app.guardians.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding2.ToolbarBinding2;
import app.guardians.mapping.ViewUtilsKt;
import app.guardians.troubleshoot.appfeatures.AppFeaturesViewStates;

import com.obromex.guardians.troubleshoot.R;
import androidx.databinding.DataBindingComponent;

public class AppFeaturesBindingImpl extends ProgressListBinding  {

    /**
     * Slot 2 holds the toolbar and slot 3 the list; slots 0 and 1, the root and the spinner, have
     * no id entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.app_features_items_recycler_view, 3);
    }
    /**
     * Bits: 0x1 is progress and 0x2 a full rebind. -1 marks everything pending until the
     * constructor's invalidateAll().
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AppFeaturesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings() fills a 4-slot array from the view tree, and the private constructor casts
        // each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private AppFeaturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
            , bindings[2] != null ? ToolbarBinding2.bind((View) bindings[2]) : null
            );
        this.spinner.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the library can return it for that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask in executeBindings(), so the spinner is refreshed even if progress
                // was never set.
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
    public void setProgress(AppFeaturesViewStates Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Clearing under the same lock as setProgress() means a bit set after this point
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AppFeaturesViewStates Progress = mProgress;
        boolean LoadingVisible = false;
        // Example: isLoading() true gives false after the inversion below; false or a null
        // Progress gives true, which animateGone() receives.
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
