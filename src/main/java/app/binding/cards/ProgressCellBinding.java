/*
 * Abstract data-binding base for a clickable cell with title text, an icon and a progress bar. It
 * keeps the four views and the values its subclass's setters store for the binding pass to apply.
 */
package app.binding.cards;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressCellBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;

    /**
     * Holds the colour int passed to setTintColor; it stays 0 until set.
     */
    public int tintColor;

    public CharSequence caption;
    public Drawable icon;
    public View.OnClickListener clickListener;
    /**
     * Holds the value given to setLoading; null is treated as false when bound.
     */
    public Boolean checked;

    public ProgressCellBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, ImageView iconView, ConstraintLayout rootLayout, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
    }

    public abstract void setSubtitle(CharSequence caption);
    public abstract void setOnClick(View.OnClickListener listener);
    public abstract void setIcon(Drawable icon);
    public abstract void setLoading(Boolean loading);
    public abstract void setTintColor(int color);
}
