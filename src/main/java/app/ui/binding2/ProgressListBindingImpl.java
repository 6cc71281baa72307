/*
 * Binds the loading list screen. The setters set dirty bits 0x1 for empty, 0x2 for message and 0x4
 * for loading, and invalidateAll sets 0x8. executeBindings turns these into setGone flags for the
 * list and message, visibility for the spinner, and the message text. While loading, both setGone
 * flags are true. Otherwise the list's flag equals empty and the message's flag is its inverse.
 * Bits 0x10 to 0x80 are derived only inside executeBindings, to record which loading branch was
 * taken.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.TextBindingAdapters;
import app.guardians.mapping.ViewUtilsKt;
import app.binding2.ToolbarBinding2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obromex.guardians.app.widgets.R;

public class ProgressListBindingImpl extends ProgressListBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is mapped by id; it lands in slot 4 of the five mapped views.
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ProgressListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private ProgressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 1 is the list, 2 the message and 3 the progress indicator; the toolbar is bound
        // only when its view is present.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (CircularProgressIndicator) bindings[3],
                bindings[4] != null ? ToolbarBinding2.bind((View) bindings[4]) : null, (AppCompatTextView) bindings[2]);
        list.setTag(null);
        progressIndicator.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        messageView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean empty = mEmpty;
        CharSequence message = mMessage;
        Boolean isLoading = mLoading;

        boolean isEmpty = false;
        boolean isLoading2 = false;
        // Mask 0xd is empty, loading or a full refresh. A null loading value unboxes to false.
        long dirtyFlags1 = dirtyFlags & ((0xdL));
        if (dirtyFlags1 != 0) {
            isLoading2 = ViewDataBinding.safeUnbox(isLoading);
            if ((dirtyFlags & ((0xdL))) != 0) {
                if (isLoading2) {
                    // Loading adds helper bits 0x20 and 0x80, and not loading adds 0x10 and 0x40.
                    // The 0x50 test below therefore reads the empty flag only on the not-loading
                    // branch.
                    dirtyFlags |= 0x20L | 0x80L;
                } else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }
        }
        boolean dirtyFlags6 = false;
        if ((dirtyFlags & ((0x50L))) != 0) {
            isEmpty = ViewDataBinding.safeUnbox(empty);
            if ((dirtyFlags & 0x40L) != 0) {
                // The message's setGone flag is the inverse of empty; for example, empty true
                // gives false.
                dirtyFlags6 = !isEmpty;
            }
        }

        boolean dirtyFlags3 = false;
        boolean dirtyFlags4 = false;
        long dirtyFlags5 = dirtyFlags & ((0xdL));
        // For example, with loading null and empty true after invalidateAll (0x8), the branch adds
        // 0x10 and 0x40 and isEmpty becomes true. The list then gets true and the message gets
        // false.
        if (dirtyFlags5 != 0) {
            dirtyFlags3 = isEmpty;
            dirtyFlags4 = dirtyFlags6;
            // Loading overrides both results: the list and the message get true whatever the empty
            // value is.
            if (isLoading2) {
                dirtyFlags3 = true;
                dirtyFlags4 = true;
            }
        }

        if (dirtyFlags5 != 0) {
            ViewUtilsKt.setGone(this.list, dirtyFlags3);
            ViewUtilsKt.setGone(this.messageView, dirtyFlags4);
        }
        // Mask 0xc is loading or a full refresh, so a message-only change (0x2) leaves the spinner
        // untouched.
        if ((dirtyFlags & (0xcL)) != 0) {
            ViewUtilsKt.setVisible(this.progressIndicator, isLoading2);
        }
        // Mask 0xa is the message or a full refresh.
        if ((dirtyFlags & 0xaL) != 0) {
            TextBindingAdapters.setText(this.messageView, message);
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        requestRebind();
    }

    @Override
    public void setLoading(Boolean isLoading) {
        this.mLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public void setEmpty(Boolean isEmpty) {
        this.mEmpty = isEmpty;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (com.obromex.guardians.BR.message == variableId) {
            setMessage((CharSequence) variable);
        } else if (com.obromex.guardians.BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else if (com.obromex.guardians.BR.empty == variableId) {
            setEmpty((Boolean) variable);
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
