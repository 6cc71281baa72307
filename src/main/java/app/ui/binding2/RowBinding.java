/*
 * Declares the view holder for a selectable list row with a title, a subtitle and an icon. It
 * stores the title, the subtitle, the ImageSource icon and the click listener that a subclass
 * applies on rebind. inflate creates the row from its layout with the default binding component.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.image.model.ImageSource;

public abstract class RowBinding extends ViewDataBinding {
    public static final int ZERO;

    public final TextView subtitleView;

    public final TextView titleView;

    public final ImageView iconView;

    public CharSequence mTitle;

    public CharSequence mSubtitle;

    public ImageSource mIcon;

    public View.OnClickListener mClickListener;

    static {
        ZERO = 0;
    }

    /**
     * The parameter order is title, subtitle, icon; the subclass passes mapped slots 2, 3 and 1 in
     * that order.
     */
    public RowBinding(Object bindingComponent, View root, int localFieldCount,
                      TextView titleView, TextView subtitleView, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setIcon(ImageSource icon);

    public static RowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.obromex.guardians.app.widgets.R.layout.layout_select_guardian_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
