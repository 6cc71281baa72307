/*
 * Maps the single permissions list-item layout to PermissionBinding for the data-binding library.
 * A lookup in the table gives a local number, the root view's tag is checked, and the binding is
 * then constructed. collectDependencies names three other mappers, among them the safety mapper in
 * this document, so lookups can also reach their layouts.
 */
package com.bradanix.permissions;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.permissions.PermissionBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTAPPPERMISSIONSLISTITEM = 1;

  public static final SparseIntArray permissionsLayoutIds;
  static  {
    // Holds one entry whose value, 1, is nonzero, so a hit can be told apart from SparseIntArray's
    // default of 0.
    permissionsLayoutIds = new SparseIntArray(1);
    permissionsLayoutIds.put(com.bradanix.permissions.R.layout.layout_app_permissions_list_item, LAYOUT_LAYOUTAPPPERMISSIONSLISTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradanix.presentation.DataBinderMapperImpl());
    result.add(new com.bradanix.safety.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An unknown id reads as 0, and the method returns null without touching the view.
    int localizedLayoutId = permissionsLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTAPPPERMISSIONSLISTITEM: {
          // The tag must be exactly "layout/layout_app_permissions_list_item_0". A different tag
          // throws below, and a null tag has already thrown above.
          if ("layout/layout_app_permissions_list_item_0".equals(tag)) {
            return new PermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_permissions_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views != null && views.length != 0) {
      int localizedLayoutId = permissionsLayoutIds.get(layoutId);
      // The tag is read from views[0] only, and the method returns null whether or not this check
      // passes.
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
    return null;
  }
}
