/*
 * Maps three onboarding layout resource ids to their binding classes for the data-binding library.
 * The static table turns a resource id into a small local number. getDataBinder switches on that
 * number and checks the root view's tag before it builds a binding. collectDependencies returns
 * the mappers of other packages so that their layouts can be resolved as well.
 */
package com.bradanix.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindings.OnboardingBinding;
import app.ui.bindings.ProgressListBinding;
import app.ui.bindings.TextBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get yields 0 for a missing key, and the
   * binders below read 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_FRAGMENTONBOARDING = 1;

  private static final int LAYOUT_LAYOUTCHANGELANGUAGEBOTTOMSHEET = 2;

  private static final int LAYOUT_LAYOUTFEATURESLISTITEM = 3;

  public static final SparseIntArray onboardingLayoutIds;
  static  {
    // Filled once when the class loads, and capacity 3 matches the three puts. The field is public
    // and mutable, so any put into it changes which ids getDataBinder acts on.
    onboardingLayoutIds = new SparseIntArray(3);
    onboardingLayoutIds.put(com.bradanix.onboarding.R.layout.fragment_on_boarding, LAYOUT_FRAGMENTONBOARDING);
    onboardingLayoutIds.put(com.bradanix.onboarding.R.layout.layout_change_language_bottom_sheet, LAYOUT_LAYOUTCHANGELANGUAGEBOTTOMSHEET);
    onboardingLayoutIds.put(com.bradanix.onboarding.R.layout.layout_features_list_item, LAYOUT_LAYOUTFEATURESLISTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list and new mapper instances, kept in the order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradanix.presentation.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.settings.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A resource id from another module misses the table, reads as 0 and falls through to return
    // null, so that another mapper can handle it.
    int localizedLayoutId = onboardingLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared as an exact string: fragment_on_boarding needs
      // "layout/fragment_on_boarding_0". Any other non-null tag throws IllegalArgumentException in
      // its case rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTONBOARDING: {
          if ("layout/fragment_on_boarding_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHANGELANGUAGEBOTTOMSHEET: {
          if ("layout/layout_change_language_bottom_sheet_0".equals(tag)) {
            return new ProgressListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_change_language_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEATURESLISTITEM: {
          if ("layout/layout_features_list_item_0".equals(tag)) {
            return new TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_features_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Only the tag of views[0] is checked, and only for ids in the table. Every path then returns
    // null, so no binding is built for a views array.
    if(views != null && views.length != 0) {
      int localizedLayoutId = onboardingLayoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Only DataBindingUtil.inflate by tag asks; the app inflates by layout id.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id.
    return null;
  }
}
