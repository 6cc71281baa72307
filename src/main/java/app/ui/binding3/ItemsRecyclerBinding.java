/*
 * Applies the text variable to the title of the section layout; the RecyclerView is exposed as a
 * field but receives no data from this class. setText sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock, then writes the title whenever either
 * bit was pending.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bradanix.list.R;

import app.presentation.view.TextViewBindings;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemsRecyclerBinding extends ItemsListBinding {

    /**
     * items_recycler_view is found by id and placed in slot 2. The root in slot 0 and the title in
     * slot 1 come from binding tags, which makes three slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.items_recycler_view, 2);
    }

    // Bit set of variables whose bindings still have to be applied
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public ItemsRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemsRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.TextView) bindings[1]

        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        View view = root;
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setText(CharSequence text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(232);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence text2 = this.mText;

        // Both calls receive the same text: setText writes it first, then setTextOrHide gets it
        // after the plain update. On the first pass a text that was never set reaches both calls
        // as null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, text2);
            TextViewBindings.setTextOrHide(this.titleView, text2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.text returns false without touching the flags.
        if (com.obromex.guardians.BR.text == variableId) {
            setText((CharSequence) variable);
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
