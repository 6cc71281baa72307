/*
 * Fills the two-listener binding from an inflated tree and routes each stored listener to one
 * view. The primary button gets the listener field written by setPrimaryClickListener, and the
 * icon view gets the one written by setSecondaryClickListener. Setters set a dirty bit and request
 * a rebind; executeBindings applies only the views whose mask overlaps the pending bits.
 */
package app.binding.cards;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bradanix.home.R;
import androidx.databinding.DataBindingComponent;

public class ActionButtonsItemBinding extends ActionButtonsBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 comes from setSecondaryClickListener, bit 2 from setPrimaryClickListener and bit 4
     * from invalidateAll.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public ActionButtonsItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image_view, 3);
        sViewsWithIds.put(R.id.title_text_view, 4);
        sViewsWithIds.put(R.id.subtitle_text_view, 5);
    }

    private ActionButtonsItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (MaterialButton) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.primaryButton.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        View.OnClickListener primaryClickListener = this.primaryClickListener;
        View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        // Mask 6 is bit 2 plus the invalidation bit 4, and mask 5 is bit 1 plus bit 4. After
        // setPrimaryClickListener(l) the flags are 2: 2 & 6 = 2, so the primary button gets l,
        // while 2 & 5 = 0 leaves the icon alone.
        long buttonDirty = dirtyFlags & 6;
        long iconDirty = dirtyFlags & 5;
        if (buttonDirty != 0) {
            this.primaryButton.setOnClickListener(secondaryClickListener);
        }
        if (iconDirty != 0) {
            this.iconView.setOnClickListener(primaryClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR'd: 4 lies in both masks, so the next pass reattaches both
            // listeners.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setPrimaryClickListener(View.OnClickListener clickListener) {
        // The value goes into secondaryClickListener, the field that executeBindings puts on
        // primaryButton.
        this.secondaryClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(127);
        requestRebind();
    }

    @Override
    public void setSecondaryClickListener(View.OnClickListener clickListener) {
        // Stored in primaryClickListener, which executeBindings puts on iconView.
        this.primaryClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(141);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than these two returns false, so the caller knows the value was not taken.
        if (com.obromex.guardians.BR.primaryClickListener == variableId) {
            setPrimaryClickListener((View.OnClickListener) variable);
        } else if (com.obromex.guardians.BR.secondaryClickListener == variableId) {
            setSecondaryClickListener((View.OnClickListener) variable);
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
