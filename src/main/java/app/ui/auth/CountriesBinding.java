/*
 * Declares the abstract data-binding type for the layout that holds a RecyclerView list and a
 * query input. It exposes those two views as fields, and its static factories inflate or bind that
 * layout through the library's default binding component.
 */
package app.ui.auth;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CountriesBinding extends ViewDataBinding {
  /**
   * Zero is passed to the superclass as the local field count, so this binding tracks no
   * observable fields.
   */
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public CountriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView countriesRecyclerView, TextInputEditText queryTextInputEditText,
      TextInputLayout queryTextInputLayout, ToolbarBinding2 toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countriesList = countriesRecyclerView;
    this.queryInput = queryTextInputEditText;
  }

  public final RecyclerView countriesList;

  public final TextInputEditText queryInput;

  public static CountriesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CountriesBinding>inflateInternal(inflater, com.bradanix.auth.R.layout.fragment_select_country, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static CountriesBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static CountriesBinding bind(View view) {
    // The result is cast to this type, so the view given must come from this same layout.
    return (CountriesBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.auth.R.layout.fragment_select_country);
  }
}
