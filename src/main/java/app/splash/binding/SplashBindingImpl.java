/*
 * Concrete splash binding. setVisible stores the flag, raises dirty bit 1 and requests a rebind,
 * and executeBindings then applies the flag to the group's visibility. The constructors map seven
 * views, tag the root with this binding and force a first pass through invalidateAll.
 */
package app.splash.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.guardians.mapping.ViewUtilsKt;

import com.obromex.guardians.splash.R;

public class SplashBindingImpl extends SplashBinding {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Dirty bits: 1 is the visibility flag and 2 a full refresh. The initial -1 sets every bit
     * until invalidateAll in the constructor replaces it with 2.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;

    static {
        // Views without binding expressions are placed at slots 2 to 6 of the seven-slot array.
        // Slot 0 holds the root and slot 1 the group.
        VIEW_INDEXES.put(R.id.container_bg, 2);
        VIEW_INDEXES.put(R.id.gradient_bg, 3);
        VIEW_INDEXES.put(R.id.app_logo_image_view, 4);
        VIEW_INDEXES.put(R.id.tv_from, 5);
        VIEW_INDEXES.put(R.id.tc_logo_image_view, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        boolean z;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.visible;
        // Mask 3 covers both the flag bit and the full-refresh bit, so the group is updated after
        // either setVisible or invalidateAll.
        long j2 = j & 3;
        if (j2 != 0) {
            // safeUnbox turns a null flag into false, so an unset value applies false to the
            // group.
            z = safeUnbox(bool);
        } else {
            z = false;
        }
        if (j2 != 0) {
            ViewUtilsKt.setVisible(this.group, z);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // app.splash.binding.SplashBinding
    public void setVisible(Boolean bool) {
        this.visible = bool;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(211);
        requestRebind();
    }

    public SplashBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, VIEW_INDEXES));
    }

    // Receives the views of the layout, mapped once by the public constructor.
    private SplashBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The base class receives slots 4, 2, 3, 1, 6 and 5 in its parameter order. Of these it
        // stores only the group from slot 1.
        super(dataBindingComponent, view, 0, (ImageView) bindings[4], (ImageView) bindings[2], (View) bindings[3], (Group) bindings[1], (ImageView) bindings[6], (TextView) bindings[5]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.group.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.obromex.guardians.BR.visible == variableId) {
            setVisible((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
