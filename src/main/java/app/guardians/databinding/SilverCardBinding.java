/*
 * Abstract base for a troubleshoot card with the same views as the feature row (icon, title,
 * subtitle, action button and included divider), bound here to a TroubleshootItem and a click
 * listener. Unlike the feature row base, it has no inflate() helper.
 */
package app.guardians.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.binding2.DividerBinding;
import app.places.troubleshoot.TroubleshootItem;

import com.google.android.material.button.MaterialButton;

public abstract class SilverCardBinding extends ViewDataBinding {
  public static final int NONE;

  public final MaterialButton button;

  public final TextView title;

  public final DividerBinding divider;

  public final ImageView icon;

  public final TextView subtitle;

  /**
   * The subclass reads title, message, icon and action from this item; null clears both texts and
   * hides the button and the icon.
   */
  public TroubleshootItem mButtonState;

  public View.OnClickListener mClickListener;

  static {
    NONE = 0;
  }

  public SilverCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier actionBarrier, MaterialButton button, TextView title, DividerBinding divider,
      ImageView icon, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.title = title;
    this.divider = divider;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  public abstract void setButtonState(TroubleshootItem buttonState);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
