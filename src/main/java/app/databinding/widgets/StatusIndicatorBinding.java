/*
 * Declares the handle for the widget_pip_presence_widget layout. It holds a label and three icons,
 * nine nullable values covering each icon's image and tint, the label text and separate online and
 * offline flags, plus abstract setters for them. The static helpers either inflate the layout or
 * bind an existing view of it, both with the default binding component. The concrete subclass
 * decides how each value reaches the views.
 */
package app.databinding.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StatusIndicatorBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0;

    public final ImageView leftIcon;

    public final ImageView centerIcon;

    public final TextView labelView;

    public final ImageView rightIcon;

    /**
     * Online and offline are stored as separate values: the subclass uses offline for the icons'
     * alpha and online for the label's indicator drawable.
     */
    public Boolean mOnline;

    public Boolean mOffline;

    public Integer mLeftIconResId;

    public Integer mRightIconTint;

    public CharSequence mLabel;

    public Integer mRightIconResId;

    public Integer mCenterIconTint;

    public Integer mLeftIconTint;

    public Integer mCenterIconResId;

    public StatusIndicatorBinding(Object bindingComponent, View root, int localFieldCount, ImageView leftIcon, ImageView centerIcon, TextView labelView, ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.labelView = labelView;
        this.rightIcon = rightIcon;
    }

    public abstract void setLeftIconResId(@Nullable Integer property);

    public abstract void setLeftIconTint(@Nullable Integer property);

    public abstract void setLabel(@Nullable CharSequence property);

    public abstract void setCenterIconResId(@Nullable Integer property);

    public abstract void setCenterIconTint(@Nullable Integer property);

    public abstract void setOffline(@Nullable Boolean property);

    public abstract void setOnline(@Nullable Boolean property);

    public abstract void setRightIconResId(@Nullable Integer property);

    public abstract void setRightIconTint(@Nullable Integer property);

    /**
     * Builds the view tree for this layout, optionally under root, and returns its binding.
     */
    public static StatusIndicatorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<StatusIndicatorBinding>inflateInternal(inflater, com.bradanix.safety.R.layout.widget_pip_presence_widget, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static StatusIndicatorBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, null, false);
    }

    public static StatusIndicatorBinding bind(View view) {
        // Meant for a view already inflated from widget_pip_presence_widget; the cast assumes that
        // layout maps to a StatusIndicatorBinding.
        return (StatusIndicatorBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.safety.R.layout.widget_pip_presence_widget);
    }
}
