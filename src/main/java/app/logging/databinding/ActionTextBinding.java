/*
 * Abstract data-binding base for a layout with one TextView and three variables: text, a click
 * listener and an icon resource. A subclass implements the setters and applies the values when it
 * rebinds.
 */
package app.logging.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionTextBinding extends ViewDataBinding {

    public final TextView textView;

    /**
     * Last values given to the setters; the subclass reads these fields in its rebind pass.
     */
    public CharSequence text;

    public View.OnClickListener clickListener;

    public Integer iconRes;

    public ActionTextBinding(Object component, View root, int index, TextView textView) {
        super(component, root, index);
        this.textView = textView;
    }

    public abstract void setIconRes(Integer iconRes);

    public abstract void setOnItemClickListener(View.OnClickListener clickListener);

    public abstract void setText(CharSequence text);

    /** Inflates layout_suggestion_horizontal_item and binds it. */
    public static ActionTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.obromex.guardians.places.R.layout.layout_suggestion_horizontal_item, root, attachToRoot,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
