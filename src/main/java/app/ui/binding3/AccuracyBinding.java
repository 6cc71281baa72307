/*
 * Declares the abstract binding for the guardians bottom sheet layout. Its final fields hold the
 * avatar widget, the included popup binding, an icon, two text views and a linear layout, and its
 * mutable fields hold the values bound into them. AccuracyBindingImpl implements the setters by
 * storing each value in one of these fields and scheduling a rebind. Setter names and field names
 * do not pair up one to one: setLoading writes accuracyVisible and setOnline writes loading, so
 * follow the implementation when you trace a value.
 */
package app.ui.binding3;

import android.view.View;

public abstract class AccuracyBinding extends androidx.databinding.ViewDataBinding {

    public static final int FLAG_NONE;
    public final com.bradanix.list.presentation.widgets.GuardianAvatarWidget avatarWidget;
    public final app.ui.binding3.SubtitleBinding popupLayout;
    public final android.widget.ImageView icon;
    public final android.widget.TextView primaryText;
    public final android.widget.TextView secondaryText;
    public final android.widget.LinearLayout infoLayout;
    /**
     * The impl's setters write these fields and executeBindings reads them; assigning a field
     * directly raises no dirty bit, so no rebind follows.
     */
    public CharSequence accuracyText;
    public Boolean accuracyEnabled;
    public Boolean titleVisible;
    public View.OnClickListener clickListener;
    public Boolean accuracyVisible;
    public CharSequence titleText;
    public Integer badgeCount;
    public Boolean loading;
    public CharSequence subtitleText;

    static {
        FLAG_NONE = 0;
    }

    public AccuracyBinding(Object _bindingComponent, View _root, int _localFieldCount,
    com.bradanix.list.presentation.widgets.GuardianAvatarWidget avatarWidget,
    androidx.constraintlayout.widget.ConstraintLayout rootLayout,
    app.ui.binding3.SubtitleBinding popupLayout,
    android.widget.ImageView icon,

    android.widget.TextView primaryText,
    android.widget.TextView secondaryText,
    android.widget.LinearLayout infoLayout) {
        // The base class records the component, the root and the count of observed local fields
        // before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarWidget = avatarWidget;
        this.popupLayout = popupLayout;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.infoLayout = infoLayout;
    }

    /**
     * In AccuracyBindingImpl this value becomes the subtitle of the included popup binding.
     */
    public abstract void setDescription(CharSequence description);

    public abstract void setAccuracyVisible(Boolean accuracyVisible);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setLoading(Boolean loading);

    public abstract void setOnline(Boolean online);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setVisible(Boolean visible);

    public abstract void setBadge(Integer badge);

    public abstract void setTitle(CharSequence title);

    public static AccuracyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates layout_guardians_bottom_sheet with the default component; attachToRoot decides
        // whether the view is added to root.
        return androidx.databinding.ViewDataBinding.<AccuracyBinding>inflateInternal(inflater, com.bradanix.list.R.layout.layout_guardians_bottom_sheet, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AccuracyBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent and no attach, the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    public static AccuracyBinding bind(View view) {
        // The view should be the root of layout_guardians_bottom_sheet, so that the library
        // returns a binding of this type.
        return (AccuracyBinding) androidx.databinding.ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.layout_guardians_bottom_sheet);
    }
}
