/*
 * Declares the icon, description and title views of an item layout and the single GuidelinesTerms
 * variable they show, and inflates that layout with the default binding component.
 * IconCountItemBindingImpl applies the state to the views. Its shape matches CountItemBinding, but
 * it inflates a different layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.volunteer.community.GuidelinesTerms;

public abstract class IconCountItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Last value given to setIconCountState. It is read only when bindings execute.
   */
  public GuidelinesTerms mIconCountState;

  public final ImageView iconView;

  public final TextView descText;

  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public IconCountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView descText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.descText = descText;
    this.titleText = titleText;
  }

  public abstract void setIconCountState(GuidelinesTerms iconCountState);

  /** Inflates layout_volunteer_guidelines_terms_item (a guideline of the guidelines screen) and binds it. */
  public static IconCountItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obromex.guardians.volunteers.R.layout.layout_volunteer_guidelines_terms_item, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
