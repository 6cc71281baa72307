/*
 * Declares the view handles and bindable values for one profile menu item layout: an icon
 * ImageView, a label TextView, and five nullable values that a subclass writes onto those views.
 * These values are text and icon resource ids, a label, a click listener and a badge count.
 * Callers get an instance from inflate, then assign values through the abstract setters, whose
 * implementations record what changed and schedule a rebind.
 */
package app.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBaseBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView labelView;

  public Integer mTextRes;

  public Integer mIconRes;

  public CharSequence mLabel;

  public View.OnClickListener mItemClickListener;

  public Integer mBadgeCount;

  public HeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setTextRes(@Nullable Integer textRes);

  public abstract void setIconRes(@Nullable Integer iconRes);

  public abstract void setLabel(@Nullable CharSequence label);

  public abstract void setItemClickListener(@Nullable View.OnClickListener itemClickListener);

  public abstract void setBadgeCount(@Nullable Integer badgeCount);

  public static final int DEFAULT_STATE = 0;

  /** Inflates layout_profile_menu_item_layout and binds it. */
  public static HeaderBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default binding component, which is null unless one has been set
    // globally.
    return ViewDataBinding.inflateInternal(inflater, com.bradanix.profile.R.layout.layout_profile_menu_item_layout, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
