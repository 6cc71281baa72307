package app.ui.auth;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for two labels. In TwoLabelBindingImpl, titleText feeds primaryText and
 * subtitleText feeds secondaryText. Both texts start null.
 */
public abstract class TwoLabelBinding extends ViewDataBinding {
  public static final int UNSET;

  static {
    UNSET = 0;
  }

  public final TextView primaryText;

  public final TextView secondaryText;

  public CharSequence titleText;

  public CharSequence subtitleText;

  public TwoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setTitleText(CharSequence titleText);

  public abstract void setSubtitleText(CharSequence subtitleText);
}
