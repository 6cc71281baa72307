/*
 * Builds the status grid binding from an inflated tree and, on each binding pass, resets its icon
 * and label. The icon gets a null image URL with a contact placeholder drawable, and the label
 * gets null text. No setters exist and setVariable rejects every id, so within this class only
 * invalidateAll, run in the constructor, sets bits that start a pass.
 */
package app.binding.cards;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.guardians.mapping.ViewUtilsKt;
import com.bradanix.home.R;
import app.binding.adapters.TextBindingAdapters;
import support.appcompat.content.res.ResourceHelper;
import androidx.databinding.DataBindingComponent;

public class StatusGridItemBinding extends StatusGridBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        // Slots 3 to 24 are located by id; slots 0 to 2 are the tagged root, icon and label, whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_text_view, 3);
        sViewsWithIds.put(R.id.cell_icon_image_view, 4);
        sViewsWithIds.put(R.id.cell_label_text_view, 5);
        sViewsWithIds.put(R.id.cell_status_text_view, 6);
        sViewsWithIds.put(R.id.wifi_icon_image_view, 7);
        sViewsWithIds.put(R.id.wifi_label_text_view, 8);
        sViewsWithIds.put(R.id.wifi_status_text_view, 9);
        sViewsWithIds.put(R.id.calling_state_icon_image_view, 10);
        sViewsWithIds.put(R.id.calling_state_label_text_view, 11);
        sViewsWithIds.put(R.id.calling_status_text_view, 12);
        sViewsWithIds.put(R.id.ringer_state_icon_image_view, 13);
        sViewsWithIds.put(R.id.ringer_state_label_text_view, 14);
        sViewsWithIds.put(R.id.ringer_status_text_view, 15);
        sViewsWithIds.put(R.id.battery_state_icon_image_view, 16);
        sViewsWithIds.put(R.id.battery_state_label_text_view, 17);
        sViewsWithIds.put(R.id.battery_status_text_view, 18);
        sViewsWithIds.put(R.id.battery_level_icon_image_view, 19);
        sViewsWithIds.put(R.id.battery_level_label_text_view, 20);
        sViewsWithIds.put(R.id.battery_level_text_view, 21);
        sViewsWithIds.put(R.id.power_save_state_icon_image_view, 22);
        sViewsWithIds.put(R.id.power_save_state_label_text_view, 23);
        sViewsWithIds.put(R.id.power_save_state_text_view, 24);
    }

    public StatusGridItemBinding(DataBindingComponent bindingComponent, View view) {
        // 25 slots, 0 to 24, covering the highest index in the id table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, null, sViewsWithIds));
    }

    private StatusGridItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the order of StatusGridBinding's parameters, not in slot order:
        // address 3, then battery level 19 to 21, battery state 16 to 18, calling 10 to 12, cell 4
        // to 6, power save 22 to 24, ringer 13 to 15, icon 1, label 2, Wi-Fi 7 to 9.
        super(bindingComponent, view, 0, (TextView) bindings[3],
                (ImageView) bindings[19],
                (TextView) bindings[20],
                (TextView) bindings[21],
                (ImageView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (ImageView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (ImageView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (ImageView) bindings[22],
                (TextView) bindings[23],
                (TextView) bindings[24],
                (ImageView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (ImageView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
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
        // Both masks contain bit 4, the value invalidateAll assigns: 4 & 5 = 4 and 4 & 6 = 4, so a
        // full rebind runs both branches.
        long labelDirty = dirtyFlags & 5;
        long iconDirty = dirtyFlags & 6;
        if (iconDirty != 0) {
            // The placeholder comes from ResourceHelper.getDrawable with the icon view's own
            // context.
            ViewUtilsKt.loadImageUrl(this.iconView, null, ResourceHelper.getDrawable(this.iconView.getContext(), R.drawable.ic_contact_placeholder));
        }
        if (labelDirty != 0) {
            // Null text is passed each time this branch runs.
            TextBindingAdapters.setText(this.labelView, null);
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
            // Assigned rather than OR'd, replacing any pending bits with the one bit both masks
            // share.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every id returns false; this binding takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
