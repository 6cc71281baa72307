/*
 * Binds one language row. setItem sets dirty bit 0x1 and setClickListener sets bit 0x2, and each
 * requests a rebind. executeBindings then writes the name, the selection icon's visibility and the
 * root click listener for the bits that are set. Bit 0x4 is the full refresh from invalidateAll.
 * setVariable lets callers set either variable by its id instead of through the typed setters.
 */
package app.ui.binding.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.binding.adapters.TextBindingAdapters;
import app.guardians.mapping.ViewUtilsKt;
import language.repository.model.Language;

public class ItemActionBindingImpl extends ItemActionBinding {

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ItemActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Receives the views mapped once by the public constructor
    private ItemActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the title, 2 the icon and 0 the root layout, matching the three views mapped
        // above.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2]);
        titleView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // The full-refresh bit is included in both masks in executeBindings, so every view is
            // reapplied.
            mDirtyFlags = 0x4L;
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
        Language item = mItem;
        View.OnClickListener clickListener = mClickListener;

        // Mask 0x6 is the listener or a full refresh, and 0x5 is the item or a full refresh. After
        // setItem alone the flags are 0x1, so the text and icon update while the listener is left
        // as is.
        long dirtyFlags1 = dirtyFlags & ((0x6L));
        long dirtyFlags2 = dirtyFlags & ((0x5L));
        String itemName = null;
        boolean itemIsSelected = false;
        if (dirtyFlags2 != 0) {
            // A null item leaves the name null and the selected flag false, so setText gets null
            // and setVisible gets false.
            if (item != null) {
                itemIsSelected = item.isSelected();
                itemName = item.getName();
            }
        }
        if (dirtyFlags2 != 0) {
            TextBindingAdapters.setText(this.titleView, itemName);
            ViewUtilsKt.setVisible(this.iconView, itemIsSelected);
        }
        if (dirtyFlags1 != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setItem(Language item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type for a known id fails with a
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (com.obromex.guardians.BR.item == variableId) {
            setItem((Language) variable);
        } else if (com.obromex.guardians.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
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
