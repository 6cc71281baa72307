/*
 * Turns an inflated view into its ViewDataBinding for six layouts. getDataBinder first maps the
 * resource id to a private code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the view's tag
 * against the exact expected string before building the binding class paired with that code. The
 * other lookups return only null or 0. collectDependencies names the base adapters' mapper and the
 * presentation module's mapper, which data binding consults for layouts this mapper does not know.
 */
package com.obromex.guardians.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.cards.HomeLocationSharingBinding;
import app.binding.cards.LoadingCardBinding;
import app.binding.cards.TitleRowBinding;
import app.binding.cards.ProgressCellItemBinding;
import app.binding.cards.TitleIconItemBinding;
import app.databinding.widgets.StatusIndicatorBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the home screen's layout, the sharing buttons it includes and the presence widget it shows,
 * until the home and safety modules' own mappers compile. Any other layout id gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes must stay above zero, because a lookup miss returns 0 and getDataBinder treats anything
   * not above zero as unknown.
   */
  private static final int LAYOUT_FRAGMENTHOME = 1;

  private static final int LAYOUT_LAYOUTEMERGENCYSHARINGBUTTON = 2;

  private static final int LAYOUT_LAYOUTLOCATIONSHARINGBUTTON = 3;

  private static final int LAYOUT_WIDGETPIPPRESENCEWIDGET = 4;

  /**
   * Codes only need to be distinct and positive, so the gap after 4 has no effect on the lookup.
   */
  private static final int LAYOUT_FRAGMENTEMERGENCYCOUNTDOWN = 11;

  private static final int LAYOUT_LAYOUTSTOPEMERGENCYSHARINGBOTTOMSHEET = 12;

  /**
   * 4 is only the initial capacity, and the array grows to hold the six entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradanix.home.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradanix.home.R.layout.layout_emergency_sharing_button, LAYOUT_LAYOUTEMERGENCYSHARINGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradanix.home.R.layout.layout_location_sharing_button, LAYOUT_LAYOUTLOCATIONSHARINGBUTTON);
    // This entry takes its id from the safety module's R class, while the others use the home
    // module's.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradanix.safety.R.layout.widget_pip_presence_widget, LAYOUT_WIDGETPIPPRESENCEWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradanix.home.R.layout.fragment_emergency_countdown, LAYOUT_FRAGMENTEMERGENCYCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradanix.home.R.layout.layout_stop_emergency_sharing_bottom_sheet, LAYOUT_LAYOUTSTOPEMERGENCYSHARINGBOTTOMSHEET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id missing from the table gives 0 here, skips the switch and ends in
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view has no tag fails here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHOME: {
          // Only an exact tag match builds the binding, and any other tag on a known layout throws
          // the exception below.
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeLocationSharingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMERGENCYSHARINGBUTTON: {
          if ("layout/layout_emergency_sharing_button_0".equals(tag)) {
            return new TitleIconItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_emergency_sharing_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOCATIONSHARINGBUTTON: {
          if ("layout/layout_location_sharing_button_0".equals(tag)) {
            return new ProgressCellItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_sharing_button is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPIPPRESENCEWIDGET: {
          if ("layout/widget_pip_presence_widget_0".equals(tag)) {
            return new StatusIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_pip_presence_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMERGENCYCOUNTDOWN: {
          if ("layout/fragment_emergency_countdown_0".equals(tag)) {
            return new TitleRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emergency_countdown is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTOPEMERGENCYSHARINGBOTTOMSHEET: {
          if ("layout/layout_stop_emergency_sharing_bottom_sheet_0".equals(tag)) {
            return new LoadingCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stop_emergency_sharing_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout when several root views are given.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Answers 0 for every tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Names no binding variables and returns null for every id.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradanix.presentation.DataBinderMapperImpl());
    return result;
  }
}
