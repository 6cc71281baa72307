/*
 * Abstract data-binding base for a layout with one button and one icon view. It keeps those two
 * views from the constructor, plus the click listener that a subclass's setOnClick stores.
 * getOnClick returns that listener as stored, and the subclass attaches it during its binding
 * pass.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding {

    public ActionButtonBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton button, ImageView iconView, ImageView iconImageView, TextView captionTextView, TextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.iconView = iconView;
    }

    public final MaterialButton button;
    public final ImageView iconView;

    public static final int DEFAULT_VALUE = 0;

    public View.OnClickListener clickListener;

    public abstract void setOnClick(View.OnClickListener listener);

    public View.OnClickListener getOnClick() {
        return clickListener;
    }
}
