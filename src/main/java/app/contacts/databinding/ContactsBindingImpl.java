/*
 * Implements ContactsBinding by keeping one bit per variable in mDirtyFlags and, on each
 * executeBindings pass, updating only the views whose bits are set. The constructor maps the
 * inflated layout into an array of nine slots, hands the slots to the parent, clears the binding
 * tags and marks everything dirty. Setters store the value, set a bit, notify property observers
 * and request a rebind, so several setter calls before the next frame are applied in one pass. The
 * included share-option binding is invalidated, checked and executed together with this one.
 */
package app.contacts.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bradanix.contacts.R;

import app.guardians.mapping.ViewUtilsKt;
import androidx.databinding.DataBindingComponent;

public class ContactsBindingImpl extends ContactsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots cover the root, the three expression-bound views at slots 1 to 3, the
        // included layout at slot 4 and the four views found by id at slots 5 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            0, new String[]{"layout_forever_share_option"}, new int[]{4}, new int[]{R.layout.layout_forever_share_option});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.selected_contacts_recycler_view, 6);
        sViewsWithIds.put(R.id.selected_contacts_barrier, 7);
        sViewsWithIds.put(R.id.contacts_recycler_view, 8);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (SwitchBinding) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // mapBindings locates views bound by expressions through their layout tags, and the tags
        // are cleared here once the views are captured.
        this.title.setTag(null);
        // the included layout's binding is contained in this one
        setContainedBinding(this.foreverShare);
        this.button.setTag(null);
        this.progress.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so it too rebinds fully, and
        // hasPendingBindings below reports its pending state as part of this one's.
        this.foreverShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (foreverShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setForever(@Nullable java.lang.Boolean Forever) {
        this.mForever = Forever;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }
    @Override
    public void setEmpty(@Nullable java.lang.Boolean Empty) {
        this.mEmpty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }
    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean empty = mEmpty;
        java.lang.Boolean forever = mForever;
        java.lang.Boolean loading = mLoading;
        boolean notEmpty = false;

        boolean notForever = false;

        boolean isLoading = false;

        // Mask 0x12 is the empty bit plus rebind-all. Example: setEmpty(true) leaves flags at 0x2,
        // so notEmpty becomes false and only the button is updated. A null mEmpty unboxes to
        // false, which gives notEmpty true.
        if ((dirtyFlags & 0x12L) != 0) {
            notEmpty = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(empty)));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            notForever = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(forever)));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            isLoading = ViewDataBinding.safeUnbox(loading);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewUtilsKt.animateGone(this.title, notForever);
            // The boxed value is passed unchanged, so a null mForever reaches setChecked as null.
            this.foreverShare.setChecked(forever);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewUtilsKt.animateGone(this.button, notEmpty);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewUtilsKt.setVisible(this.progress, isLoading);
        }
        // Runs the included binding's own pending work after this binding's views are set.
        executeBindingsOn(this.foreverShare);
    }
    // dirty flags: 0x2 empty, 0x4 forever, 0x8 loading, 0x10 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every variable id, so the generic setVariable path binds nothing and
        // callers must use the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
