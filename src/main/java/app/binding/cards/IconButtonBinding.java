/*
 * Abstract data-binding base for the no-internet dialog layout, holding its button and icon view
 * and a click listener field alongside an abstract setOnClick.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class IconButtonBinding extends ViewDataBinding {

    public IconButtonBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton button, ImageView iconView, ImageView iconImageView, TextView captionTextView, TextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.iconView = iconView;
    }

    public final MaterialButton button;
    public final ImageView iconView;

    public static final int DEFAULT_VALUE = 0;

    public View.OnClickListener clickListener;

    public abstract void setOnClick(View.OnClickListener listener);

    /**
     * Builds the binding through ViewDataBinding.inflateInternal with the default component. The
     * concrete class comes from the data-binding mapper registered for that layout and is returned
     * under this type.
     */
    public static IconButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<IconButtonBinding>inflateInternal(inflater, com.bradanix.home.R.layout.layout_no_internet_available_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
