/*
 * Declares the binding for a community list row with a title, a subtitle, leading and trailing
 * icons, an action button, a switch and an included divider. Three inputs feed it: a
 * CommunityItem, a click listener and a checked-change listener, each with its own abstract
 * setter. The constructor stores the views already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.binding2.DividerBinding;
import app.volunteer.community.CommunityItem;

import com.google.android.material.button.MaterialButton;

public abstract class SwitchRowBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public CommunityItem listItem;

  public View.OnClickListener clickListener;

  public CompoundButton.OnCheckedChangeListener checkedChangeListener;

  public final MaterialButton actionButton;

  public final ImageView leadingIcon;

  public final TextView titleView;

  /**
   * A binding for the included divider layout rather than a plain view.
   */
  public final DividerBinding dividerBinding;

  public final ImageView trailingIcon;

  public final SwitchCompat toggle;

  public final TextView subtitleView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Only stores references; no input is applied until an implementing setter triggers a rebind.
   */
  public SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier actionBarrier, MaterialButton actionButton, ImageView leadingIcon,
      TextView titleView, DividerBinding dividerBinding, ImageView trailingIcon,
      SwitchCompat toggle, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.leadingIcon = leadingIcon;
    this.titleView = titleView;
    this.dividerBinding = dividerBinding;
    this.trailingIcon = trailingIcon;
    this.toggle = toggle;
    this.subtitleView = subtitleView;
  }

  public abstract void setCheckedChangeListener(
      CompoundButton.OnCheckedChangeListener checkedChangeListener);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setListItem(CommunityItem listItem);
}
