/*
 * Declares the abstract binding for the normal guardian list item layout. It exposes the layout's
 * image views, progress indicator, name and detail text views and avatar widget as final fields.
 * Eleven abstract setters cover the bound values: a label, a description, four Boolean flags and
 * five click listeners, with the values kept in the m-prefixed fields. The static factories
 * inflate layout_guardians_list_normal_item or bind an existing view of it, using the default
 * component.
 */
package app.ui.binding3;

import android.view.View;

public abstract class ProfileBinding extends androidx.databinding.ViewDataBinding {
  public static final int FLAG_NONE;
  public final com.bradanix.list.presentation.widgets.GuardianAvatarWidget avatarWidget;
  public final android.widget.ImageView badgeIcon;
  public final com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator;
  public final android.widget.TextView detailText;
  public final android.widget.ImageView cornerIcon;
  /**
   * Assigning these value fields directly schedules no rebind; in this package, rebinds come from
   * the setters.
   */
  public String mLabel;
  public final android.widget.ImageView onlineIcon;
  public CharSequence mDescription;
  public final android.widget.ImageView statusIcon;
  public Boolean mVisible;
  public Boolean mLoading;
  public Boolean mEnabled;
  public Boolean mSelected;
  public final android.widget.TextView nameText;
  public android.view.View.OnClickListener mFirstClickListener;
  public android.view.View.OnClickListener mSecondClickListener;
  public android.view.View.OnClickListener mThirdClickListener;
  public android.view.View.OnClickListener mFourthClickListener;
  public android.view.View.OnClickListener mClickListener;

  static {
    FLAG_NONE = 0;
  }

  public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView statusIcon, androidx.constraintlayout.widget.Barrier indicatorLayout,
      android.widget.ImageView onlineIcon,
      com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator,
      android.widget.ImageView badgeIcon, android.widget.ImageView cornerIcon,
      android.widget.TextView nameText,
      com.bradanix.list.presentation.widgets.GuardianAvatarWidget avatarWidget,
      android.widget.TextView detailText) {
    // Eight views are stored from the constructor's arguments, all of them after the Barrier
    // argument.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.onlineIcon = onlineIcon;
    this.progressIndicator = progressIndicator;
    this.badgeIcon = badgeIcon;
    this.cornerIcon = cornerIcon;
    this.nameText = nameText;
    this.avatarWidget = avatarWidget;
    this.detailText = detailText;
  }

  public abstract void setLabel(
      String Label);

  public abstract void setVisible(
      Boolean Visible);

  public abstract void setLoading(
      Boolean Loading);

  public abstract void setEnabled(
      Boolean Enabled);

  public abstract void setSelected(
      Boolean Selected);

  /**
   * Four numbered listeners sit beside setClickListener; the implementing class decides which view
   * each one is attached to.
   */
  public abstract void setFirstClickListener(
      android.view.View.OnClickListener FirstClickListener);

  public abstract void setSecondClickListener(
      android.view.View.OnClickListener SecondClickListener);

  public abstract void setThirdClickListener(
      android.view.View.OnClickListener ThirdClickListener);

  public abstract void setFourthClickListener(
      android.view.View.OnClickListener FourthClickListener);

  public abstract void setClickListener(
      android.view.View.OnClickListener ClickListener);

  public abstract void setDescription(
      CharSequence Description);

  public static ProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates with the default DataBindingComponent; attachToRoot decides whether the new view is
    // added to root.
    return androidx.databinding.ViewDataBinding.<ProfileBinding>inflateInternal(inflater, com.bradanix.list.R.layout.layout_guardians_list_normal_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ProfileBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent, layout params from a parent are not applied to the root; add getRoot() to a
    // container yourself.
    return inflate(inflater, null, false);
  }

  public static ProfileBinding bind(View view) {
    // The view should be the root of layout_guardians_list_normal_item, so that the library
    // returns this binding type for the cast.
    return (ProfileBinding) androidx.databinding.ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.layout_guardians_list_normal_item);
  }
}
