/*
 * Declares a data-binding class for a header that shows one count in mCountText. The count reaches
 * the view only through the abstract setCount, which CountBindingImpl implements, and inflate
 * builds the layout through inflateInternal with the default component.
 */
package app.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bradanix.contacts.R;

public abstract class CountBinding extends ViewDataBinding {

    public final TextView mCountText;
    public Integer mCount;
    public static final int sDefault;

    static {
        sDefault = 0;
    }


    /**
     * The single TextView is stored as mCountText, and localFieldCount goes to the base class.
     */
    public CountBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.mCountText = textView;
    }

    public abstract void setCount(Integer count);

    /**
     * Inflates a section header of the invalid-numbers sheet (layout_invalid_contacts_list_header).
     */
    public static CountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CountBinding>inflateInternal(inflater, R.layout.layout_invalid_contacts_list_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
