/*
 * Declares the binding for a section layout that holds a title text view and a RecyclerView, with
 * one text variable. ItemsRecyclerBinding supplies the mapped views and implements setText. The
 * static helpers inflate or bind the layout through the default binding component.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemsListBinding extends ViewDataBinding {
    /**
     * Last value given to setText, which the subclass reads when it rebinds the title.
     */
    public CharSequence mText;
    public final static int DEFAULT_VALUE = 0;
    public final RecyclerView itemsRecycler;
    public final TextView titleView;

    public ItemsListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView itemsRecycler, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemsRecycler = itemsRecycler;
        this.titleView = titleView;
    }

    public abstract void setText(CharSequence text);

    public static ItemsListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemsListBinding>inflateInternal(inflater, com.bradanix.list.R.layout.layout_manage_guardians_section_layout, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemsListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemsListBinding bind(View view) {
        return (ItemsListBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.layout_manage_guardians_section_layout);
    }
}
