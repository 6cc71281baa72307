/*
 * Declares the three bound views of an item layout (description text, icon and title) and the
 * single state variable they show, and inflates that layout through the data binding runtime.
 * CountItemBindingImpl does the work of writing the state into the views. Callers inflate, then
 * call setCountState, and the state reaches the views on the next rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.volunteer.community.GuidelinesTerms;

public abstract class CountItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Holds the last value passed to setCountState. The implementation reads it only when bindings
   * execute, not at the moment it is set.
   */
  public GuidelinesTerms mCountState;

  public final TextView descText;

  public final ImageView iconView;

  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public CountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descText, ImageView iconView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  public abstract void setCountState(GuidelinesTerms countState);

  /** Inflates layout_volunteer_community_guidelines_terms_item (a guideline of the community screen) and binds it. */
  public static CountItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The app-wide default DataBindingComponent is passed, so a component installed through
    // DataBindingUtil.setDefaultComponent is the one used.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obromex.guardians.volunteers.R.layout.layout_volunteer_community_guidelines_terms_item, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
