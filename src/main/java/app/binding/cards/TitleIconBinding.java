/*
 * Abstract data-binding base for a clickable row with a title text view and an icon. It keeps the
 * three views plus the caption, icon and listener values that the subclass's setters store, and
 * its binding pass applies them to the title, icon and root respectively.
 */
package app.binding.cards;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleIconBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;

    public CharSequence caption;
    public Drawable icon;
    public View.OnClickListener clickListener;

    public TitleIconBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, ConstraintLayout rootLayout, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }

    public abstract void setSubtitle(CharSequence caption);
    public abstract void setOnClick(View.OnClickListener listener);
    public abstract void setIcon(Drawable icon);
}
