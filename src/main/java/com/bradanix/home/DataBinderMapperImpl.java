/*
 * Resolves data binding objects for nineteen layouts. A layout resource id is turned into a local
 * index from 1 to 19, the root view's tag is checked against the one string expected for that
 * index, and the paired binding class is constructed. Ids not in the table return null, and
 * collectDependencies lists seventeen other mappers for the runtime to consult. getLayoutId maps
 * the same nineteen tags back to layout ids. The table, the switch cases and the tag switch must
 * stay in step: adding a layout needs a put, a case and a tag entry.
 */
package com.bradanix.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.text.format.MessageFormatter;
import app.binding.cards.GuardianActionBindingImpl;
import app.binding.cards.InviteCardBindingImpl;
import app.binding.cards.GuardianCardBindingImpl;
import app.binding.cards.InviteActionBindingImpl;
import app.binding.cards.UserCardBindingImpl;
import app.binding.cards.LoadingCardBinding;
import app.binding.cards.TitleRowBinding;
import app.binding.cards.StatusIconBinding;
import app.binding.cards.FrameImageBinding;
import app.binding.cards.AvatarStatusBinding;
import app.binding.cards.GuardiansListBinding;
import app.binding.cards.PresenceInfoBinding2;
import app.binding.cards.HomeLocationSharingBinding;
import app.binding.cards.TitleIconItemBinding;
import app.binding.cards.ProgressCellItemBinding;
import app.binding.cards.StatusGridItemBinding;
import app.binding.cards.ActionButtonsItemBinding;
import app.binding.cards.ActionButtonItemBinding;
import app.binding.cards.ItemsListBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; all per-layout data lives in the static table and in the two switches.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to this module's local binding indices.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Indices run 1 to 19 with no gaps, and 0 is never used as an index because SparseIntArray.get
    // returns 0 for an absent key, which getDataBinder treats as an unknown layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency_countdown, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cluster_items_list_bottom_sheet, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cluster_items_list_guardian_item, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cluster_items_list_user_item, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_emergency_sharing_button, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guardians_list_bottom_sheet, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_location_sharing_button, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_location_turned_off_dialog, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mocked_location_dialog, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_internet_available_dialog, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pending_invite_dialog, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_intent, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stop_emergency_sharing_bottom_sheet, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_avatar_widget, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_bottom_sheet, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_data_bottom_sheet, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_info_bottom_sheet, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_map_marker, 19);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Seventeen mappers are added, so the initial capacity of 17 fits them exactly; the list is
    // returned in the order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    // The first entry is the base adapters mapper from the data binding library; the rest are
    // mappers from other packages of the program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradanix.auth.DataBinderMapperImpl());
    result.add(new com.bradanix.contacts.DataBinderMapperImpl());
    result.add(new com.bradanix.list.DataBinderMapperImpl());
    result.add(new com.bradanix.onboarding.DataBinderMapperImpl());
    result.add(new com.bradanix.presentation.DataBinderMapperImpl());
    result.add(new com.bradanix.profile.DataBinderMapperImpl());
    result.add(new com.bradanix.safety.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.animations.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.app.update.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.app.widgets.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.feedback.common.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.geofencing.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.maps.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.places.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.volunteers.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.volunteers.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home yields index 2 and leads to that case, while an id
    // outside the table yields 0 and the method returns null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to be in the table, so views of other layouts
      // may carry any tag or none.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. A non-null tag that differs, even only in its
      // suffix, throws IllegalArgumentException rather than falling to another case.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_emergency_countdown_0".equals(tag)) {
            // Case 1 wraps the countdown fragment root in TitleRowBinding; the binding class
            // paired with each index is chosen here and nowhere else in this mapper.
            return new TitleRowBinding(component, view);
          }
          // The received tag is handed to MessageFormatter.concat with the prefix, so the failure
          // shows what the view carried.
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_emergency_countdown is invalid. Received: ", tag));

        }
        case  2: {
          if ("layout/fragment_home_0".equals(tag)) {
            // Index 2, fragment_home, builds HomeLocationSharingBinding from the component and the
            // tagged root view.
            return new HomeLocationSharingBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_home is invalid. Received: ", tag));

        }
        case  3: {
          if ("layout/layout_cluster_items_list_bottom_sheet_0".equals(tag)) {
            // Cases 3 through 5 cover the cluster list sheet and its guardian and user rows, each
            // bound by its own Impl class.
            return new ItemsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_cluster_items_list_bottom_sheet is invalid. Received: ", tag));

        }
        case  4: {
          if ("layout/layout_cluster_items_list_guardian_item_0".equals(tag)) {
            return new GuardianCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_cluster_items_list_guardian_item is invalid. Received: ", tag));

        }
        case  5: {
          if ("layout/layout_cluster_items_list_user_item_0".equals(tag)) {
            return new UserCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_cluster_items_list_user_item is invalid. Received: ", tag));

        }
        // The two button layouts, emergency sharing and location sharing, get TitleIconItemBinding
        // and ProgressCellItemBinding at indices 6 and 8.
        case  6: {
          if ("layout/layout_emergency_sharing_button_0".equals(tag)) {
            return new TitleIconItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_emergency_sharing_button is invalid. Received: ", tag));

        }
        case  7: {
          if ("layout/layout_guardians_list_bottom_sheet_0".equals(tag)) {
            return new GuardiansListBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_guardians_list_bottom_sheet is invalid. Received: ", tag));

        }
        case  8: {
          if ("layout/layout_location_sharing_button_0".equals(tag)) {
            return new ProgressCellItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_location_sharing_button is invalid. Received: ", tag));

        }
        // Indices 9 to 12 are the dialog layouts; each is paired with one binding class and one
        // tag, as in every other case.
        case  9: {
          if ("layout/layout_location_turned_off_dialog_0".equals(tag)) {
            return new ActionButtonsItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_location_turned_off_dialog is invalid. Received: ", tag));

        }
        case  10: {
          if ("layout/layout_mocked_location_dialog_0".equals(tag)) {
            return new ActionButtonItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_mocked_location_dialog is invalid. Received: ", tag));

        }
        case  11: {
          if ("layout/layout_no_internet_available_dialog_0".equals(tag)) {
            // Index 11, the no-internet dialog, builds GuardianActionBindingImpl, and like each
            // case it needs the exact tag ending in _0.
            return new GuardianActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_no_internet_available_dialog is invalid. Received: ", tag));

        }
        case  12: {
          if ("layout/layout_pending_invite_dialog_0".equals(tag)) {
            return new InviteCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_pending_invite_dialog is invalid. Received: ", tag));

        }
        case  13: {
          if ("layout/layout_share_intent_0".equals(tag)) {
            return new InviteActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_share_intent is invalid. Received: ", tag));

        }
        case  14: {
          if ("layout/layout_stop_emergency_sharing_bottom_sheet_0".equals(tag)) {
            return new LoadingCardBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_stop_emergency_sharing_bottom_sheet is invalid. Received: ", tag));

        }
        // Indices 15 to 18 are the user avatar widget and the three user bottom sheets.
        case  15: {
          if ("layout/layout_user_avatar_widget_0".equals(tag)) {
            return new StatusIconBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_user_avatar_widget is invalid. Received: ", tag));

        }
        case  16: {
          // Index 16 pairs layout_user_bottom_sheet with AvatarStatusBinding.
          if ("layout/layout_user_bottom_sheet_0".equals(tag)) {
            return new AvatarStatusBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_user_bottom_sheet is invalid. Received: ", tag));

        }
        case  17: {
          if ("layout/layout_user_data_bottom_sheet_0".equals(tag)) {
            return new StatusGridItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_user_data_bottom_sheet is invalid. Received: ", tag));

        }
        case  18: {
          if ("layout/layout_user_info_bottom_sheet_0".equals(tag)) {
            return new PresenceInfoBinding2(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_user_info_bottom_sheet is invalid. Received: ", tag));

        }
        // If layoutId is that of layout_user_map_marker but the tag reads layout/fragment_home_0,
        // case 19 throws rather than building a home binding. The id picks the case, and the tag
        // only confirms it.
        case  19: {
          if ("layout/layout_user_map_marker_0".equals(tag)) {
            return new FrameImageBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_user_map_marker is invalid. Received: ", tag));

        }
      }
    }
    // Reached only for ids outside the table, since every index from 1 to 19 has a case that
    // either returns or throws.
    return null;
  }

  // No layout of this module binds multiple root views; only the tag is validated.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; later entries in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null is returned for every input that does not throw, whether or not the id is in the table.
    return null;
  }

  // Maps a root tag of this module back to its layout id; unknown or null tags yield 0.
  @Override
  public int getLayoutId(String tag) {
    // The null check must come first, because a switch on a null String throws
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // The string switch matches exact content: "layout/fragment_home_0" returns
    // R.layout.fragment_home, while "layout/fragment_home_1" falls through to 0.
    switch (tag) {
      case "layout/fragment_emergency_countdown_0": return R.layout.fragment_emergency_countdown;
      case "layout/fragment_home_0": return R.layout.fragment_home;
      case "layout/layout_cluster_items_list_bottom_sheet_0": return R.layout.layout_cluster_items_list_bottom_sheet;
      case "layout/layout_cluster_items_list_guardian_item_0": return R.layout.layout_cluster_items_list_guardian_item;
      case "layout/layout_cluster_items_list_user_item_0": return R.layout.layout_cluster_items_list_user_item;
      case "layout/layout_emergency_sharing_button_0": return R.layout.layout_emergency_sharing_button;
      case "layout/layout_guardians_list_bottom_sheet_0": return R.layout.layout_guardians_list_bottom_sheet;
      case "layout/layout_location_sharing_button_0": return R.layout.layout_location_sharing_button;
      case "layout/layout_location_turned_off_dialog_0": return R.layout.layout_location_turned_off_dialog;
      case "layout/layout_mocked_location_dialog_0": return R.layout.layout_mocked_location_dialog;
      case "layout/layout_no_internet_available_dialog_0": return R.layout.layout_no_internet_available_dialog;
      case "layout/layout_pending_invite_dialog_0": return R.layout.layout_pending_invite_dialog;
      case "layout/layout_share_intent_0": return R.layout.layout_share_intent;
      case "layout/layout_stop_emergency_sharing_bottom_sheet_0": return R.layout.layout_stop_emergency_sharing_bottom_sheet;
      case "layout/layout_user_avatar_widget_0": return R.layout.layout_user_avatar_widget;
      case "layout/layout_user_bottom_sheet_0": return R.layout.layout_user_bottom_sheet;
      case "layout/layout_user_data_bottom_sheet_0": return R.layout.layout_user_data_bottom_sheet;
      case "layout/layout_user_info_bottom_sheet_0": return R.layout.layout_user_info_bottom_sheet;
      case "layout/layout_user_map_marker_0": return R.layout.layout_user_map_marker;
    }
    // Returning 0 signals no match; resource ids are never 0, so it cannot be mistaken for a
    // layout.
    return 0;
  }

  // This mapper keeps no variable names, so every id is reported as unknown.
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
