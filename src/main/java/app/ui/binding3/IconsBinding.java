/*
 * Declares the binding contract for an avatar widget layout with four image views and eight
 * variables, among them an ImageSource model, a tint resource and an icon resource. Every setter
 * is abstract. Storing the value and scheduling a rebind are therefore left to the concrete
 * binding that ViewDataBinding creates for this layout. That object is returned by inflate or bind
 * through the default binding component.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.image.model.ImageSource;

public abstract class IconsBinding extends ViewDataBinding {
    /**
     * Public holders for the variable values; they start as null, and the Boolean and Integer ones
     * carry no default.
     */
    public CharSequence title;
    public Integer tintRes;
    public Integer iconRes;
    public Boolean checked;
    public Boolean visible;
    public CharSequence label;
    public Boolean enabled;
    public ImageSource model;
    public final static int DEFAULT_VALUE = 0;
    public final ImageView startIcon;
    public final ImageView centerIcon;
    public final ImageView topIcon;
    public final ImageView endIcon;

    public IconsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView startIcon, ImageView centerIcon, ImageView topIcon, ImageView endIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startIcon = startIcon;
        this.centerIcon = centerIcon;
        this.topIcon = topIcon;
        this.endIcon = endIcon;
    }

    public abstract void setTitle(CharSequence title);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setTintRes(Integer tintRes);

    public abstract void setLabel(CharSequence label);

    public abstract void setVisible(Boolean visible);

    public abstract void setIconRes(Integer iconRes);

    public abstract void setModel(ImageSource model);

    public abstract void setChecked(Boolean checked);

    public static IconsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<IconsBinding>inflateInternal(inflater, com.bradanix.list.R.layout.layout_guardian_avatar_widget, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static IconsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches a binding to a view of this layout that is already inflated, instead of inflating a
     * new one.
     */
    public static IconsBinding bind(View view) {
        return (IconsBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.layout_guardian_avatar_widget);
    }
}
