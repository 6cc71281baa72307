/*
 * Declares the typed handle for the widget_presence_info_item layout. It holds a title, a subtitle
 * and a dot image view, five nullable values (title, subtitle, dot image, dot tint and offline
 * state) and abstract setters for those values. inflate returns a concrete subclass, which stores
 * each value set and pushes it into the views.
 */
package app.databinding.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradanix.safety.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class PresenceInfoBinding extends ViewDataBinding {

    public final TextView titleView;

    public final ImageView dotView;

    public final TextView subtitleView;

    public Boolean mOffline;

    public Integer mDotResId;

    public Integer mDotTint;

    public CharSequence mSubtitleText;

    public CharSequence mTitleText;

    // The views arrive already resolved from the inflated layout, and localFieldCount is passed
    // unchanged to ViewDataBinding.
    public PresenceInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, ImageView dotView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.dotView = dotView;
        this.subtitleView = subtitleView;
    }

    // Returns the binding that inflateInternal creates for this layout; the cast relies on that
    // layout being bound to a PresenceInfoBinding subclass.
    @NonNull
    public static PresenceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
        // the parent and the default component are handed to the inflater
        return (PresenceInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_presence_info_item, root, attachToRoot, bindingComponent);
    }

    // Every setter accepts null; the subclass reads a null Boolean as false and hands null text,
    // tint or resource straight to its adapters.
    public abstract void setOffline(@Nullable Boolean property);

    public abstract void setTitleText(@Nullable CharSequence property);

    public abstract void setDotResId(@Nullable Integer property);

    public abstract void setDotTint(@Nullable Integer property);

    public abstract void setSubtitleText(@Nullable CharSequence property);
}
