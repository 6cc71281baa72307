/*
 * Declares the views and variables of a user card with a name, a subtitle and an avatar widget.
 * Subclasses decide which values changed and write them to the views. Writing a public field
 * directly records no change, so updates go through the abstract setters.
 */
package app.binding.cards;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bradanix.home.presentation.views.UserAvatarWidget;

public abstract class UserCardBinding extends ViewDataBinding {
  public final TextView subtitleView;

  public final UserAvatarWidget avatarView;

  public final TextView nameView;

  public String nameText;

  public CharSequence subtitleText;

  public View.OnClickListener cardClickListener;

  public UserCardBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView subtitleView, final UserAvatarWidget avatarView,
      final TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.avatarView = avatarView;
    this.nameView = nameView;
  }

  /**
   * Implementations mark the value dirty and schedule a rebind.
   */
  public abstract void setNameText(String nameText);

  public abstract void setSubtitleText(CharSequence subtitleText);

  public abstract void setCardClickListener(View.OnClickListener cardClickListener);

  public static final int DEFAULT_INDEX;

  static {
    DEFAULT_INDEX = 0;
  }
}
