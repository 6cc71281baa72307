/*
 * Declares the binding for one how-it-works step row: a title text and an icon image, both filled
 * from a HowItWorksStep. The constructor keeps the two views, and the subclass applies the step
 * handed in through setItem. inflate builds the row from its layout through the data binding
 * runtime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.volunteer.community.HowItWorksStep;

public abstract class HeaderItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * May be null. The implementation then passes 0 as both the text and the icon resource.
   */
  public HowItWorksStep item;

  public final TextView titleView;

  public final ImageView iconView;

  static {
    DEFAULT_VALUE = 0;
  }

  public HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
  }

  public abstract void setItem(HowItWorksStep item);

  /** Inflates layout_volunteer_community_how_it_works_step_item (a how-it-works step) and binds it. */
  public static HeaderItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obromex.guardians.volunteers.R.layout.layout_volunteer_community_how_it_works_step_item, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
