/*
 * Holds the icon and title views of a simple row for a concrete binding subclass, and declares no
 * variables or setters of its own.
 */
package app.ui.binding.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final TextView titleView;

    public IconTextBinding(Object bindingComponent, View root, int localFieldCount,
                           ImageView imageView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        iconView = imageView;
        titleView = textView;
    }
}
