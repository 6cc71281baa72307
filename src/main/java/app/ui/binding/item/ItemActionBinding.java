/*
 * Declares the view holder for a language list row: a title view, a selection icon, and the
 * Language item and click listener that a subclass applies on rebind. The getters return the last
 * values stored by the setters, and inflate creates the row from its layout.
 */
package app.ui.binding.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import language.repository.model.Language;

public abstract class ItemActionBinding extends ViewDataBinding {
    public static final int ZERO;

    public final ImageView iconView;

    public final TextView titleView;

    public Language mItem;
    public View.OnClickListener mClickListener;

    static {
        ZERO = 0;
    }

    /**
     * Note the argument order: the text view comes before the image view.
     */
    public ItemActionBinding(Object bindingComponent, View root, int localFieldCount,
                             TextView textView, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        titleView = textView;
        iconView = imageView;
    }

    public abstract void setItem(Language item);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public Language getItem() {
        return mItem;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public static ItemActionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemActionBinding>inflateInternal(inflater, com.obromex.guardians.settings.R.layout.layout_language_list_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
