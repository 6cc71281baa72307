/*
 * Binds one text variable, subtitle, to the titleView declared by SubtitleBinding in the popup
 * layout. setSubtitle records the value, sets bit 0x1 and requests a rebind. executeBindings then
 * writes the text into titleView when that bit or the invalidate-all bit 0x2 is pending. It takes
 * and clears the flags under the lock first.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bradanix.list.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DetailBinding extends SubtitleBinding {

    /**
     * Id-mapped views: detail_container, tv_title and arrow go to slots 2, 3 and 4. The root in
     * slot 0 and titleView in slot 1 are found by binding tags, which makes five slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.detail_container, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.arrow, 4);
    }

    // Bit set of variables whose bindings still have to be applied
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order (arrow, detailContainer, titleView,
        // tvTitle), not in slot order.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3]

        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the two tag-mapped views, the root layout and titleView, have binding tags to
        // clear; the id-mapped slots are left as they are.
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
    public void setSubtitle(CharSequence subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(117);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence subtitle2 = this.mSubtitle;

        // Mask 0x3 covers both setSubtitle's bit and invalidateAll's, so the first pass writes
        // titleView even when setSubtitle was never called; in that case it passes null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, subtitle2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.subtitle is the only id recognised here; any other id returns false and leaves the
        // flags unchanged.
        if (com.obromex.guardians.BR.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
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
