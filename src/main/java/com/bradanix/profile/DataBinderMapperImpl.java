/*
 * Binds five profile screens and menu pieces for the data-binding library, and unlike the other
 * mappers here it also resolves their root tags back to resource ids. getDataBinder turns a
 * resource id into a local number from 1 to 5 through profileLayoutIds, requires the exact
 * "layout/<name>_0" tag on the view and builds the binding. getLayoutId works in the reverse
 * direction, from tag to resource id. collectDependencies lists seven mappers, including the
 * shared presentation mapper.
 */
package com.bradanix.profile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.databinding.HeaderBinding;
import app.profile.databinding.ItemsBinding;
import app.profile.databinding.ProfileBinding;
import app.profile.databinding.ProfileFormBinding;
import app.profile.databinding.ProfileListBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 5 in the same order as the puts below, and 0 stays reserved for an
   * id that is not in the table.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 1;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 2;

  private static final int LAYOUT_FRAGMENTPROFILEMENU = 3;

  private static final int LAYOUT_LAYOUTPROFILEMENUITEMLAYOUT = 4;

  private static final int LAYOUT_LAYOUTPROFILEMENUSECTIONLAYOUT = 5;

  public static final SparseIntArray profileLayoutIds;
  static  {
    profileLayoutIds = new SparseIntArray(5);
    profileLayoutIds.put(com.bradanix.profile.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    profileLayoutIds.put(com.bradanix.profile.R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    profileLayoutIds.put(com.bradanix.profile.R.layout.fragment_profile_menu, LAYOUT_FRAGMENTPROFILEMENU);
    profileLayoutIds.put(com.bradanix.profile.R.layout.layout_profile_menu_item_layout, LAYOUT_LAYOUTPROFILEMENUITEMLAYOUT);
    profileLayoutIds.put(com.bradanix.profile.R.layout.layout_profile_menu_section_layout, LAYOUT_LAYOUTPROFILEMENUSECTIONLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven adds, and the list keeps the order in which they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradanix.auth.DataBinderMapperImpl());
    result.add(new com.bradanix.contacts.DataBinderMapperImpl());
    result.add(new com.bradanix.list.DataBinderMapperImpl());
    result.add(new com.bradanix.presentation.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.debug.ui.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.feedback.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, R.layout.fragment_edit_profile yields 2, and with the tag
    // "layout/fragment_edit_profile_0" it returns ProfileFormBinding. An id from another module
    // yields 0 and then null.
    int localizedLayoutId = profileLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws RuntimeException before the switch. A non-null tag that differs throws
      // IllegalArgumentException in its case, and the message names both the layout and the tag
      // received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new ProfileListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new ProfileFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEMENU: {
          if ("layout/fragment_profile_menu_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEMENUITEMLAYOUT: {
          if ("layout/layout_profile_menu_item_layout_0".equals(tag)) {
            return new HeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_menu_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEMENUSECTIONLAYOUT: {
          if ("layout/layout_profile_menu_section_layout_0".equals(tag)) {
            return new ItemsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_menu_section_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views != null && views.length != 0) {
      // Uses the same lookup as the single-view binder, but only the tag of views[0] is checked,
      // and the result is null on every path.
      int localizedLayoutId = profileLayoutIds.get(layoutId);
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
    // Tags are matched in order by exact string equality, so "layout/fragment_about_1" or a null
    // tag matches none of them and falls through to 0. These five strings are the same ones
    // getDataBinder requires, so the two methods must be changed together.
    if ("layout/fragment_about_0".equals(tag)) {
      return R.layout.fragment_about;
    }
    if ("layout/fragment_edit_profile_0".equals(tag)) {
      return R.layout.fragment_edit_profile;
    }
    if ("layout/fragment_profile_menu_0".equals(tag)) {
      return R.layout.fragment_profile_menu;
    }
    if ("layout/layout_profile_menu_item_layout_0".equals(tag)) {
      return R.layout.layout_profile_menu_item_layout;
    }
    if ("layout/layout_profile_menu_section_layout_0".equals(tag)) {
      return R.layout.layout_profile_menu_section_layout;
    }
    // 0 means that no layout in this module has this tag.
    return 0;
  }

  // Returns null: this mapper lists no binding variable names.
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
