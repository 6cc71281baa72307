/*
 * Declares the views and variables of a card that shows a name, a subtitle and an avatar widget.
 * Subclasses track which values changed and write them to the views. A value written straight into
 * a public field sets no dirty bit, so the abstract setters are the way to update the card.
 */
package app.binding.cards;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bradanix.list.presentation.widgets.GuardianAvatarWidget;

public abstract class GuardianCardBinding extends ViewDataBinding {
  public final TextView subtitleView;

  public final GuardianAvatarWidget avatarView;

  public final TextView nameView;

  public String nameText;

  public CharSequence subtitleText;

  public View.OnClickListener cardClickListener;

  public GuardianCardBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView subtitleView, final GuardianAvatarWidget avatarView,
      final TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.avatarView = avatarView;
    this.nameView = nameView;
  }

  /**
   * Implementations store the value and schedule a rebind instead of touching the view directly.
   */
  public abstract void setNameText(String nameText);

  public abstract void setSubtitleText(CharSequence subtitleText);

  public abstract void setCardClickListener(View.OnClickListener cardClickListener);

  public static final int DEFAULT_INDEX;

  static {
    DEFAULT_INDEX = 0;
  }
}
