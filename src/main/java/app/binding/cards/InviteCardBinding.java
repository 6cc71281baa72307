/*
 * Declares an invite card with a title, a subtitle, an action button and the button's label.
 * Subclasses track changes and write the texts into the views. The constructor accepts image and
 * divider views but keeps only the button and the two text views.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class InviteCardBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final TextView titleView;

  public final TextView subtitleView;

  public CharSequence titleText;

  public CharSequence subtitleText;

  public CharSequence buttonText;

  public InviteCardBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final MaterialButton actionButton, final ImageView cloudsImageView,
      final View divider, final ImageView inviteGuardiansImageView, final TextView titleView,
      final TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Implementations store the text and schedule a rebind rather than writing the view immediately.
   */
  public abstract void setTitleText(CharSequence titleText);

  public abstract void setSubtitleText(CharSequence subtitleText);

  public abstract void setButtonText(CharSequence buttonText);

  public static final int DEFAULT_INDEX;

  static {
    DEFAULT_INDEX = 0;
  }
}
