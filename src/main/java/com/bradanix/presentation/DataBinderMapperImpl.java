/*
 * Serves seven shared presentation layouts (banners, confirm dialogs, a toolbar and a divider) to
 * the data-binding library. A resource id is looked up in presentationLayoutIds to get a local
 * number from 1 to 7, and getDataBinder switches on it. It then checks the root view's tag against
 * the exact "layout/<name>_0" string and builds the matching binding class. Its only dependency is
 * the library's base-adapters mapper, while the onboarding, permissions, profile and safety
 * mappers in this document each list this one among theirs.
 */
package com.bradanix.presentation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ButtonPairBindingImpl;
import app.binding2.DividerBindingImpl;
import app.binding2.IconMessageBindingImpl;
import app.binding2.ProgressActionBindingImpl;
import app.binding2.ActionButtonsBindingImpl;
import app.binding2.ToolbarBindingImpl;
import app.binding2.TwoButtonBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The numbers 1 to 7 are the switch labels below. Each must stay unique and nonzero, because 0
   * from the table means the id is unknown.
   */
  private static final int LAYOUT_LAYOUTACTIONBANNER = 1;

  private static final int LAYOUT_LAYOUTCONFIRMBOTTOMSHEETDIALOG = 2;

  private static final int LAYOUT_LAYOUTCONFIRMDIALOG = 3;

  private static final int LAYOUT_LAYOUTCUSTOMTOOLBAR = 4;

  private static final int LAYOUT_LAYOUTDANGERCONFIRMDIALOG = 5;

  private static final int LAYOUT_LAYOUTNOTIFICATIONBANNER = 6;

  private static final int LAYOUT_WIDGETSILVERDIVIDER = 7;

  public static final SparseIntArray presentationLayoutIds;
  static  {
    // Capacity 7 equals the number of puts. Adding a layout needs a new constant, a put here and a
    // case below; otherwise getDataBinder returns null for it.
    presentationLayoutIds = new SparseIntArray(7);
    presentationLayoutIds.put(com.bradanix.presentation.R.layout.layout_action_banner, LAYOUT_LAYOUTACTIONBANNER);
    presentationLayoutIds.put(com.bradanix.presentation.R.layout.layout_confirm_bottom_sheet_dialog, LAYOUT_LAYOUTCONFIRMBOTTOMSHEETDIALOG);
    presentationLayoutIds.put(com.bradanix.presentation.R.layout.layout_confirm_dialog, LAYOUT_LAYOUTCONFIRMDIALOG);
    presentationLayoutIds.put(com.bradanix.presentation.R.layout.layout_custom_toolbar, LAYOUT_LAYOUTCUSTOMTOOLBAR);
    presentationLayoutIds.put(com.bradanix.presentation.R.layout.layout_danger_confirm_dialog, LAYOUT_LAYOUTDANGERCONFIRMDIALOG);
    presentationLayoutIds.put(com.bradanix.presentation.R.layout.layout_notification_banner, LAYOUT_LAYOUTNOTIFICATIONBANNER);
    presentationLayoutIds.put(com.bradanix.presentation.R.layout.widget_silver_divider, LAYOUT_WIDGETSILVERDIVIDER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 covers the one mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, R.layout.layout_custom_toolbar gives 4 and leads to the ToolbarBindingImpl
    // case. An id that was not put above gives 0, and the method returns null.
    int localizedLayoutId = presentationLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a missing tag raises RuntimeException even when
      // the layout is known.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTACTIONBANNER: {
          if ("layout/layout_action_banner_0".equals(tag)) {
            return new IconMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_action_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMBOTTOMSHEETDIALOG: {
          if ("layout/layout_confirm_bottom_sheet_dialog_0".equals(tag)) {
            return new ProgressActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMDIALOG: {
          if ("layout/layout_confirm_dialog_0".equals(tag)) {
            return new TwoButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMTOOLBAR: {
          if ("layout/layout_custom_toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDANGERCONFIRMDIALOG: {
          if ("layout/layout_danger_confirm_dialog_0".equals(tag)) {
            return new ButtonPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_danger_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTIFICATIONBANNER: {
          if ("layout/layout_notification_banner_0".equals(tag)) {
            return new ActionButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_notification_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETSILVERDIVIDER: {
          if ("layout/widget_silver_divider_0".equals(tag)) {
            return new DividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_silver_divider is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the id is not in the table, or when its local number has no case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays skip every check. Otherwise only the tag of views[0] is tested, for
    // known ids only, and each path ends in null.
    if(views != null && views.length != 0) {
      int localizedLayoutId = presentationLayoutIds.get(layoutId);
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
    // Every id gives null.
    return null;
  }
}
