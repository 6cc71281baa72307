/*
 * Generated binding that drives a list screen from three Booleans. Each setter stores its value,
 * ORs in its own dirty bit and requests a rebind. executeBindings takes and clears the flags under
 * lock and updates only the views whose bit, or the full-rebind bit, is set. The visible flag
 * controls the list, empty controls the empty text, and loading controls both the progress
 * indicator and the container.
 */
package b.a.a.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding;
import app.guardians.mapping.ViewUtilsKt;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obromex.guardians.actions.R;
import androidx.databinding.DataBindingComponent;

public class ListBindingImpl extends ListBinding {
    /**
     * Maps the toolbar's view id to slot 5 so mapBindings places that view there.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public ListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six slots: 0 root, 1 empty text, 2 list, 3 container, 4 progress, 5 toolbar.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The toolbar is bound only if its view was found; otherwise null is passed.
        super(bindingComponent, view, 0, (RecyclerView) bindings[2], (TextView) bindings[1], (CircularProgressIndicator) bindings[4], (FrameLayout) bindings[3], bindings[5] != null ? ToolbarBinding.bind((View) bindings[5]) : null);
        this.mDirtyFlags = -1;
        this.list.setTag(null);
        this.emptyText.setTag(null);
        this.progress.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean visible = this.mVisible;
        Boolean loading = this.mLoading;
        Boolean empty = this.mEmpty;
        // bit 0: visible, bit 1: loading, bit 2: empty, bit 3: full rebind requested
        long visibleChanged = 9 & dirtyFlags;
        boolean emptyTextGone = false;
        // listGone is true unless visible is TRUE. A null visible unboxes to false, so setGone
        // gets true for the list.
        boolean listGone = visibleChanged != 0 ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(visible))) : false;
        long loadingChanged = 10 & dirtyFlags;
        boolean isLoading;
        boolean containerGone;
        // Mask 10 covers the loading bit and the full-rebind bit. Loading TRUE passes true to
        // setVisible for the progress and false to setGone for the container; FALSE or null
        // reverses both.
        if (loadingChanged != 0) {
            isLoading = ViewDataBinding.safeUnbox(loading);
            containerGone = ViewDataBinding.safeUnbox(!isLoading);
        } else {
            isLoading = false;
            containerGone = false;
        }
        // Mask 12 covers the empty and full-rebind bits; emptyTextGone is false only when empty is
        // TRUE.
        long emptyChanged = dirtyFlags & 12;
        if (emptyChanged != 0) {
            emptyTextGone = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(empty));
        }
        // Each view is touched only for its own change, so calling setLoading alone leaves the
        // list and the empty text as they are.
        if (visibleChanged != 0) {
            ViewUtilsKt.setGone(this.list, listGone);
        }
        if (emptyChanged != 0) {
            ViewUtilsKt.setGone(this.emptyText, emptyTextGone);
        }
        if (loadingChanged != 0) {
            ViewUtilsKt.setVisible(this.progress, isLoading);
            ViewUtilsKt.setGone(this.container, containerGone);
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
            // 8 is the full-rebind bit alone, so the first executeBindings() applies all three properties.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setEmpty(Boolean bool) {
        this.mEmpty = bool;
        synchronized (this) {
            // OR keeps bits set by the other setters until the next executeBindings() clears them.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(79);
        requestRebind();
    }

    @Override
    public void setLoading(Boolean bool) {
        this.mLoading = bool;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public void setVisible(Boolean bool) {
        this.mVisible = bool;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(87);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so the three values can only change through their setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
