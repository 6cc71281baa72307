package app.contacts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a single count label. The count is boxed and may be null.
 */
public abstract class CountBinding extends ViewDataBinding {

    public final TextView mCountText;
    public Integer mCount;
    public static final int sDefault;

    static {
        sDefault = 0;
    }


    public CountBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.mCountText = textView;
    }

    public abstract void setCount(Integer count);
}
