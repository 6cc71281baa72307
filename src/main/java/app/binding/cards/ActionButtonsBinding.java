/*
 * Abstract data-binding base for a layout with a primary button and an icon view. It holds two
 * listener fields that the subclass's setters fill and its binding pass attaches. inflate is the
 * entry point for building one from a layout resource.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    public ActionButtonsBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton primaryButton, ImageView iconView, ImageView iconImageView, TextView captionTextView, TextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.iconView = iconView;
    }

    public final MaterialButton primaryButton;
    public final ImageView iconView;

    public static final int DEFAULT_VALUE = 0;

    public View.OnClickListener primaryClickListener;
    public View.OnClickListener secondaryClickListener;

    public abstract void setPrimaryClickListener(View.OnClickListener listener);
    public abstract void setSecondaryClickListener(View.OnClickListener listener);

    /**
     * Delegates to ViewDataBinding.inflateInternal with the location-turned-off dialog layout and
     * the default binding component; attachToRoot is passed through unchanged.
     */
    public static ActionButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<ActionButtonsBinding>inflateInternal(inflater, com.bradanix.home.R.layout.layout_location_turned_off_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
