package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with one subtitle variable. arrow, detailContainer and tvTitle are accepted but
 * not kept as fields.
 */
public abstract class SubtitleBinding extends ViewDataBinding {
    public CharSequence mSubtitle;
    public final TextView titleView;

    public SubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView arrow, ConstraintLayout detailContainer, TextView titleView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setSubtitle(CharSequence subtitle);
}
