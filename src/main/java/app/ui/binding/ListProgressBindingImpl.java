/*
 * Toggles between the recycler and the progress indicator using a VolunteerCommunityViewState's
 * loading flag. setProgressItem sets bit 0x1 and invalidateAll sets 0x2. executeBindings acts when
 * either bit is present and gives the two views opposite flags. The toolbar view is located by id
 * and wrapped in its own binding during construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding2;
import app.guardians.mapping.ViewUtilsKt;
import app.volunteer.community.VolunteerCommunityViewState;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obromex.guardians.volunteers.R;

public class ListProgressBindingImpl extends ListProgressBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar has an id but no binding tag, so it is found by id and placed in slot 3.
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public final ConstraintLayout rootLayout;

    public ListProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ListProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (CircularProgressIndicator) bindings[2]
            , bindings[3] != null ? ToolbarBinding2.bind((View) bindings[3]) : null
            );
        this.recycler.setTag(null);
        this.progress.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setProgressItem(VolunteerCommunityViewState ProgressItem) {
        this.progressItem = ProgressItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VolunteerCommunityViewState progressItem = this.progressItem;
        boolean progressItemIsLoading = false;
        boolean progressItemIsLoadingNot;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null state keeps loading false.
            if (progressItem != null) {
                progressItemIsLoading = progressItem.isLoading();
            }
            // Example: isLoading true gives setGone(recycler, true) and setGone(progress, false).
            // A null or idle state gives the reverse.
            progressItemIsLoadingNot = !progressItemIsLoading;
        } else {
            progressItemIsLoadingNot = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtilsKt.setGone(this.recycler, progressItemIsLoading);
            ViewUtilsKt.setGone(this.progress, progressItemIsLoadingNot);
        }
    }
    // One bit per bound variable that still has to be applied; all bits are set until the first bind.
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
