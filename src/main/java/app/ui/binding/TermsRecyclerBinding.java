/*
 * Declares an image view and a recycler view for a list item, holds the GenericItemBase shown
 * there, and inflates the layout with the default binding component. TermsRecyclerBindingImpl
 * binds only the image from the item; the recycler view is exposed only as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.volunteer.community.GenericItemBase;

public abstract class TermsRecyclerBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Last item passed to setViewModel. Only its banner icon is read when bindings execute.
   */
  public GenericItemBase mViewModel;

  public final ImageView imageView;

  public final RecyclerView termsRecyclerView;

  static {
    DEFAULT_VALUE = 0;
  }

  public TermsRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RecyclerView termsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.termsRecyclerView = termsRecyclerView;
  }

  public abstract void setViewModel(GenericItemBase viewModel);

  /** Inflates layout_volunteer_guidelines_list_item (the guidelines screen's item) and binds it. */
  public static TermsRecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obromex.guardians.volunteers.R.layout.layout_volunteer_guidelines_list_item, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
