/*
 * Declares the binding for the popup layout: one subtitle variable, a titleView reference, and
 * static helpers that inflate or bind the layout through the default component. DetailBinding
 * supplies the views and implements setSubtitle.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SubtitleBinding extends ViewDataBinding {
    public CharSequence mSubtitle;
    public final TextView titleView;

    /**
     * Of the four views passed in, only titleView is stored in a field.
     */
    public SubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView arrow, ConstraintLayout detailContainer, TextView titleView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setSubtitle(CharSequence subtitle);

    public static SubtitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SubtitleBinding>inflateInternal(inflater, com.bradanix.list.R.layout.layout_accuracy_popup_window, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SubtitleBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent view group.
        return inflate(inflater, null, false);
    }

    public static SubtitleBinding bind(View view) {
        return (SubtitleBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.layout_accuracy_popup_window);
    }
}
