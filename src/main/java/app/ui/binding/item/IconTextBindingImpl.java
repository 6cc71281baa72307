/*
 * Binds a row with an icon and a title that has no settable variables. Each pass run after
 * invalidateAll writes constant values: false for the icon's visibility, null for the title, and
 * no click listener on the root. Bit 0x4 is the full refresh, and both masks in executeBindings
 * include it.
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

public class IconTextBindingImpl extends IconTextBinding {

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public IconTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, with no includes or extra ids: 0 is the root layout, 1 the title and 2 the
        // icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Receives the views mapped once by the public constructor
    private IconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        iconView.setTag(null);
        titleView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Tagging the root lets DataBindingUtil.getBinding(root) return this instance later.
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a bit set during this pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = null;
        boolean icon = false;

        // Both masks include 0x4, so after invalidateAll both blocks run: setVisible gets false
        // for the icon, and setText gets null for the title.
        long dirtyFlags1 = dirtyFlags & ((0x6L));
        long dirtyFlags2 = dirtyFlags & ((0x5L));
        if (dirtyFlags2 != 0) {
            ViewUtilsKt.setVisible(this.iconView, icon);
            TextBindingAdapters.setText(this.titleView, title);
        }
        if (dirtyFlags1 != 0) {
            // Removes any click listener from the root layout on each full refresh.
            this.rootLayout.setOnClickListener(null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this binding declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
