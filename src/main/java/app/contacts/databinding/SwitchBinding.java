/*
 * Declares the data-binding class for the switch row that InvitesFragmentBinding includes. It
 * keeps the label and switch views and takes a checked value through the abstract setChecked.
 */
package app.contacts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchBinding extends ViewDataBinding {

    public final TextView labelText;
    public final SwitchCompat switchView;
    public Boolean mChecked;


    public SwitchBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, SwitchCompat switchView, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.switchView = switchView;
        this.labelText = labelText;
    }

    public abstract void setChecked(Boolean checked);
}
