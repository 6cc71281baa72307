/*
 * Writes a HowItWorksStep's description resource into the title view and its icon resource into
 * the image view. setItem sets bit 0x1 and invalidateAll sets 0x2. executeBindings clears the
 * flags and updates both views when either bit is present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.guardians.mapping.ViewUtilsKt;
import app.presentation.view.TextViewBindings;
import app.volunteer.community.HowItWorksStep;

public class HeaderItemBindingImpl extends HeaderItemBinding  {

    public final ConstraintLayout rootLayout;

    public HeaderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses three tagged slots (0 root, 1 icon, 2 title), with no includes or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private HeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. The 0x3 mask in executeBindings covers it together
                // with the item bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(HowItWorksStep Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HowItWorksStep item = this.item;
        int itemDesc = 0;
        int itemIcon;

        // With no item, both resource ids stay 0. For example, setItem(null) sets 0x1, so the
        // views are rewritten with id 0.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemDesc = item.getDesc();
            itemIcon = item.getIcon();
        } else {
            itemIcon = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written together, since one item supplies both values.
            TextViewBindings.setTextResource(this.titleView, itemDesc);
            ViewUtilsKt.setImageResourceOrClear(this.iconView, itemIcon);
        }
    }
    // One bit per bound variable that still has to be applied; all bits are set until the first bind.
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
