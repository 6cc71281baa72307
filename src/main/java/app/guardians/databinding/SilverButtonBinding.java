/*
 * Abstract base for a row with an icon, title, subtitle, action button and included divider,
 * exposing those views plus the AppFeatureItem and click listener its subclass binds. inflate()
 * builds the row from its layout with the default binding component.
 */
package app.guardians.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.binding2.DividerBinding;
import app.guardians.troubleshoot.appfeatures.AppFeatureItem;

import com.google.android.material.button.MaterialButton;

public abstract class SilverButtonBinding extends ViewDataBinding {
  public static final int NONE;

  public final MaterialButton button;

  public final TextView title;

  public final DividerBinding divider;

  public final ImageView icon;

  public final TextView subtitle;

  /**
   * The subclass reads title, description, status icon and action from this item; null clears both
   * texts and hides the button and icon.
   */
  public AppFeatureItem mButtonIcon;

  public View.OnClickListener mClickListener;

  static {
    NONE = 0;
  }

  public SilverButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier actionBarrier, MaterialButton button, TextView title, DividerBinding divider,
      ImageView icon, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.title = title;
    this.divider = divider;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  public static SilverButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the row takes layout params from root but is not added to it.
    return androidx.databinding.ViewDataBinding.<SilverButtonBinding>inflateInternal(inflater, com.obromex.guardians.troubleshoot.R.layout.layout_app_features_items_list_normal, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public abstract void setButtonIcon(AppFeatureItem buttonIcon);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
