/*
 * Abstract data-binding base for a status grid with rows of icon, label and status views. Of the
 * views the constructor receives, it keeps the icon and label views as its two public fields,
 * which the subclass's binding pass writes to.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusGridBinding extends ViewDataBinding {
    /**
     * Parameter order is positional and must match the subclass's super call exactly. Most
     * arguments share the types ImageView and TextView, so a mix-up would still compile.
     */
    public StatusGridBinding(Object bindingComponent, View root, int localFieldCount, TextView addressTextView, ImageView batteryLevelIconImageView, TextView batteryLevelLabelTextView, TextView batteryLevelTextView, ImageView batteryStateIconImageView, TextView batteryStateLabelTextView, TextView batteryStatusTextView, ImageView callingStateIconImageView, TextView callingStateLabelTextView, TextView callingStatusTextView, ImageView cellIconImageView, TextView cellLabelTextView, TextView cellStatusTextView, ImageView powerSaveStateIconImageView, TextView powerSaveStateLabelTextView, TextView powerSaveStateTextView, ImageView ringerStateIconImageView, TextView ringerStateLabelTextView, TextView ringerStatusTextView, ImageView iconView, TextView labelView, ImageView wifiIconImageView, TextView wifiLabelTextView, TextView wifiStatusTextView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public final TextView labelView;

    public final ImageView iconView;
}
