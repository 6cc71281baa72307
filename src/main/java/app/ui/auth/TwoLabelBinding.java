/*
 * Declares the two text views and two text variables of the countries list item layout, with
 * factories that inflate that layout or bind an existing view to it. TwoLabelBindingImpl supplies
 * the views and implements the setters.
 */
package app.ui.auth;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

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

  /**
   * In TwoLabelBindingImpl, titleText feeds primaryText and subtitleText feeds secondaryText.
   */
  public abstract void setTitleText(CharSequence titleText);

  public abstract void setSubtitleText(CharSequence subtitleText);

  public static TwoLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TwoLabelBinding>inflateInternal(inflater, com.bradanix.auth.R.layout.layout_countries_list_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static TwoLabelBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must come from the list item layout, because the result is cast to TwoLabelBinding.
   */
  public static TwoLabelBinding bind(View view) {
    return (TwoLabelBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.auth.R.layout.layout_countries_list_item);
  }
}
