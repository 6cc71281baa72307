/*
 * Abstract data binding for a saved-place item with an icon, title, subtitle and action icon. It
 * holds the view references and the last values set. PlaceItemBindingImpl implements the setters,
 * and inflate creates the binding from the bottom sheet layout.
 */
package app.logging.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;
  public final TextView subtitleView;
  public final ImageView iconView;
  public final ImageView actionView;
  public final TextView titleView;
  public Integer iconRes;
  public View.OnClickListener itemClickListener;
  public CharSequence titleText;
  public CharSequence subtitleText;

  /**
   * Stores only the four child views; localFieldCount is handed to ViewDataBinding.
   */
  public PlaceItemBinding(Object bindingComponent, View view, int localFieldCount, TextView subtitleView, ImageView iconView, ImageView actionView, TextView titleView) {
    super(bindingComponent, view, localFieldCount);
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.actionView = actionView;
    this.titleView = titleView;
  }

  public abstract void setIconRes(Integer iconRes);

  public abstract void setItemClickListener(View.OnClickListener listener);

  public abstract void setSubtitle(CharSequence text);

  public abstract void setTitle(CharSequence text);

  /** Inflates layout_saved_place_bottom_sheet and binds it. */
  public static PlaceItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself. The default DataBindingComponent supplies the binding adapters.
    return ViewDataBinding.inflateInternal(inflater, com.obromex.guardians.places.R.layout.layout_saved_place_bottom_sheet, root, attachToRoot,
      androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
