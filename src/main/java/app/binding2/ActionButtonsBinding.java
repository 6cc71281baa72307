/*
 * Declares a banner layout with an icon, a badge image, title and subtitle texts and an action
 * button, with one variable for each text, icon and listener. Subclasses implement the setters and
 * apply the changes to the views. The static methods inflate the layout or attach a binding to an
 * existing view, using the library's default component.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonsBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final ImageView iconView;

  public final ImageView badgeImageView;

  public final TextView titleView;

  public final TextView subtitleView;

  public Integer iconResId;

  public CharSequence titleText;

  public View.OnClickListener buttonClickListener;

  public CharSequence subtitleText;

  public View.OnClickListener iconClickListener;

  public CharSequence buttonText;

  public ActionButtonsBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final MaterialButton actionButton, final ImageView iconView,
      final ImageView badgeImageView, final TextView titleView, final TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.badgeImageView = badgeImageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setIconResId(Integer iconResId);

  public abstract void setTitleText(CharSequence titleText);

  public abstract void setButtonClickListener(View.OnClickListener buttonClickListener);

  public abstract void setSubtitleText(CharSequence subtitleText);

  public abstract void setIconClickListener(View.OnClickListener iconClickListener);

  public abstract void setButtonText(CharSequence buttonText);

  public static final int DEFAULT_INDEX;

  static {
    DEFAULT_INDEX = 0;
  }

  /**
   * Inflates the banner layout with the default component; with attachToRoot false the view is not
   * added to root.
   */
  public static ActionButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActionButtonsBinding>inflateInternal(inflater, com.bradanix.presentation.R.layout.layout_notification_banner, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned view is detached and gets no parent layout
   * parameters.
   */
  public static ActionButtonsBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds a view already inflated from the banner layout and returns the binding the library
   * creates for it.
   */
  public static ActionButtonsBinding bind(View view) {
    return (ActionButtonsBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.presentation.R.layout.layout_notification_banner);
  }
}
