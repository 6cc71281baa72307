/*
 * Fills the one-button binding from an inflated tree and puts the stored click listener on both
 * the button and the icon view. setOnClick records the listener, sets a dirty bit and asks for a
 * rebind. The later executeBindings pass reads and clears the bits under the object lock, and
 * reattaches the listener only if one of its bits was set.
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

public class ActionButtonItemBinding extends ActionButtonBinding {
    /**
     * Maps layout ids to slots in the bindings array for views found by id; slots 0 to 2 are the
     * tagged root, button and icon, whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks a new listener and bit 2 a full invalidation; the field is read and written
     * under this object's lock.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image_view, 3);
        sViewsWithIds.put(R.id.title_text_view, 4);
        sViewsWithIds.put(R.id.subtitle_text_view, 5);
    }

    public ActionButtonItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ActionButtonItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (MaterialButton) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4]);
        // All bits are set only briefly; invalidateAll below replaces this with 2.
        this.mDirtyFlags = -1;
        this.button.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen in one locked step, so a setter that runs after this sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 covers both bits: after setOnClick(l) the flags are 1, 1 & 3 = 1, and both views
        // get l. A null listener is applied as null.
        if ((dirtyFlags & 3) != 0) {
            this.button.setOnClickListener(clickListener);
            this.iconView.setOnClickListener(clickListener);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setOnClick(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(141);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.obromex.guardians.BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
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
