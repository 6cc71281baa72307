/*
 * Maps three presence widget layouts to their binding classes for the data-binding library. A
 * resource id goes through safetyLayoutIds to a local number, and getDataBinder switches on it
 * after checking the root view's tag. It returns a binding only when the tag is the exact
 * "layout/<name>_0" string for that layout. collectDependencies lists four further mappers, and
 * the permissions mapper in this document in turn lists this one.
 */
package com.bradanix.safety;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.widgets.PresenceInfoBindingImpl;
import app.databinding.widgets.StatusIndicatorBindingImpl;
import app.databinding.widgets.StatusWidgetsBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The values 1 to 3 are nonzero so that SparseIntArray's 0 for a missing key still means the
   * layout is not handled here.
   */
  private static final int LAYOUT_WIDGETPIPPRESENCEWIDGET = 1;

  private static final int LAYOUT_WIDGETPRESENCEINFO = 2;

  private static final int LAYOUT_WIDGETPRESENCEINFOITEM = 3;

  public static final SparseIntArray safetyLayoutIds;
  static  {
    // Capacity 3 covers the three puts, which run once when the class loads.
    safetyLayoutIds = new SparseIntArray(3);
    safetyLayoutIds.put(com.bradanix.safety.R.layout.widget_pip_presence_widget, LAYOUT_WIDGETPIPPRESENCEWIDGET);
    safetyLayoutIds.put(com.bradanix.safety.R.layout.widget_presence_info, LAYOUT_WIDGETPRESENCEINFO);
    safetyLayoutIds.put(com.bradanix.safety.R.layout.widget_presence_info_item, LAYOUT_WIDGETPRESENCEINFOITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradanix.presentation.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.services.core.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.volunteers.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, R.layout.widget_presence_info gives 2, and the tag
    // "layout/widget_presence_info_0" then returns StatusWidgetsBindingImpl.
    int localizedLayoutId = safetyLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws RuntimeException whatever the layout, while a tag that does not match
      // throws IllegalArgumentException naming the layout and the tag received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WIDGETPIPPRESENCEWIDGET: {
          if ("layout/widget_pip_presence_widget_0".equals(tag)) {
            return new StatusIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_pip_presence_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPRESENCEINFO: {
          if ("layout/widget_presence_info_0".equals(tag)) {
            return new StatusWidgetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_presence_info is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPRESENCEINFOITEM: {
          if ("layout/widget_presence_info_item_0".equals(tag)) {
            return new PresenceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_presence_info_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays skip all checks. Otherwise only the tag of views[0] is tested, and null
    // comes back in every case.
    if(views != null && views.length != 0) {
      int localizedLayoutId = safetyLayoutIds.get(layoutId);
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
    // Returns null for any id.
    return null;
  }
}
