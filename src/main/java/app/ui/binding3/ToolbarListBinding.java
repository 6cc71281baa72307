/*
 * Concrete binding for the list screen. It uses isLoading and showEmpty to decide which of the
 * list, empty text and progress indicator appear, and writes title into the empty text view.
 * Setters store a value, OR a bit into dirtyFlags and request a rebind: bit 1 is showEmpty, 2 is
 * title, 4 is isLoading, and invalidateAll() uses 8. executeBindings() then takes the flags and
 * touches only the views whose masks they meet.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.bradanix.list.R;

import app.binding2.ToolbarBinding2;
import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ToolbarListBinding extends ListBaseBinding {

    /**
     * Maps the toolbar id to slot 4, so the included toolbar is found by id rather than by a
     * binding tag.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    /**
     * Every bit is set until the constructor's invalidateAll() replaces the value with 8.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout toolbarRoot;

    static {
        SPARSE_VIEW_IDS.put(R.id.toolbar, 4);
    }

    public ToolbarListBinding(DataBindingComponent dataBindingComponent, View view) {
        // Fills a 5-slot array: 0 is the root, 1 the list, 2 the empty text, 3 the progress
        // indicator and 4 the toolbar.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, SPARSE_VIEW_IDS));
    }

    private ToolbarListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The toolbar is bound only when its view was found; otherwise null is passed.
        super(dataBindingComponent, view, 0, (RecyclerView) bindings[1], (CircularProgressIndicator) bindings[3],
                bindings[4] != null ? ToolbarBinding2.bind((View) bindings[4]) : null, (AppCompatTextView) bindings[2]);
        this.recyclerView.setTag(null);
        this.progressIndicator.setTag(null);
        this.toolbarRoot = (ConstraintLayout) bindings[0];
        this.toolbarRoot.setTag(null);
        this.emptyTextView.setTag(null);
        // Registers this binding on the root view so lookups from that view return this instance.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a bit a setter sets during the pass
        // triggers a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean showEmpty = this.showEmpty;
        CharSequence title = this.title;
        Boolean isLoading = this.isLoading;
        // 13 is bits 1, 4 and 8; visibility depends on both isLoading and showEmpty, so a change
        // to either rereads isLoading.
        long loadingFlags = dirtyFlags & 13;
        boolean hideList = false;
        boolean loading;
        if (loadingFlags != 0) {
            loading = ViewDataBinding.safeUnbox(isLoading);
            if (loadingFlags != 0) {
                if (loading) {
                    // Records the branch in the local flags: 16 and 64 mean not loading, and the
                    // 80 test below reads showEmpty only in that case.
                    dirtyFlags = dirtyFlags | 32 | 128;
                } else {
                    dirtyFlags = dirtyFlags | 16 | 64;
                }
            }
        } else {
            loading = false;
        }
        boolean empty;
        boolean hideEmptyWhenIdle;
        if ((dirtyFlags & 80) != 0) {
            empty = ViewDataBinding.safeUnbox(showEmpty);
            // hideEmptyWhenIdle is true when showEmpty is false or null, which means the list has
            // content to show.
            hideEmptyWhenIdle = (dirtyFlags & 64) != 0 ? !empty : false;
        } else {
            empty = false;
            hideEmptyWhenIdle = false;
        }
        long visibilityFlags = dirtyFlags & 13;
        boolean hideEmptyText;
        if (visibilityFlags != 0) {
            hideEmptyText = true;
            // Example: loading hides both the list and the empty text; not loading with showEmpty
            // true hides the list and shows the empty text; not loading with showEmpty false shows
            // the list and hides the empty text.
            hideList = loading ? true : empty;
            if (!loading) {
                hideEmptyText = hideEmptyWhenIdle;
            }
        } else {
            hideEmptyText = false;
        }
        if (visibilityFlags != 0) {
            ViewUtilsKt.setGone(this.recyclerView, hideList);
            ViewUtilsKt.setGone(this.emptyTextView, hideEmptyText);
        }
        // 12 is bits 4 and 8, so the indicator follows isLoading alone, and a null isLoading
        // passes false.
        if ((dirtyFlags & 12) != 0) {
            ViewUtilsKt.setVisible(this.progressIndicator, loading);
        }
        // 10 is bits 2 and 8; the title goes into the empty text view, not the toolbar.
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.emptyTextView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.dirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8, which is in every mask, so one pass refreshes all views.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setShowEmpty(Boolean value) {
        this.showEmpty = value;
        synchronized (this) {
            // Bit 1 reaches the 13 mask, so the list and empty-text visibility are recomputed.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public void setTitle(CharSequence value) {
        this.title = value;
        synchronized (this) {
            // Bit 2 reaches only the 10 mask, which sets the empty text.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(61);
        requestRebind();
    }

    @Override
    public void setIsLoading(Boolean value) {
        this.isLoading = value;
        synchronized (this) {
            // Bit 4 reaches both the 13 and 12 masks, updating visibility and the progress
            // indicator.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by generated variable id; a value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        boolean variableSet = true;
        if (com.obromex.guardians.BR.showEmpty == variableId) {
            setShowEmpty((Boolean) variable);
        } else if (com.obromex.guardians.BR.title == variableId) {
            setTitle((CharSequence) variable);
        } else if (com.obromex.guardians.BR.isLoading == variableId) {
            setIsLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, so no field change is ever reported.
        return false;
    }
}
