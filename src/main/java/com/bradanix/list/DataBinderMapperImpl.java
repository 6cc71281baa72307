/*
 * Resolves data binding objects for fifteen layouts. The layout resource id is looked up to a
 * local index from 1 to 15, the root view's tag must equal the expected string for that index, and
 * the paired binding class is then constructed. Ids outside the table give null, and
 * collectDependencies lists six other mappers for the runtime. Unlike the lookup by id,
 * getLayoutId maps no tag back to a layout, so every tag yields 0.
 */
package com.bradanix.list;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.text.format.MessageFormatter;
import app.ui.binding3.ToolbarListBinding;
import app.ui.binding3.PresenceInfoBinding;
import app.ui.binding3.DetailBinding;
import app.ui.binding3.ButtonsWithSubtitleBinding;
import app.ui.binding3.GuardianStatusBinding;
import app.ui.binding3.AccuracyBindingImpl;
import app.ui.binding3.AvatarWidgetBinding;
import app.ui.binding3.ButtonBindingImpl;
import app.ui.binding3.ActionButtonBindingImpl;
import app.ui.binding3.GuardianAvatarBinding;
import app.ui.binding3.ContactSheetBinding;
import app.ui.binding3.ActionButtonsBinding;
import app.ui.binding3.InvitationBinding;
import app.ui.binding3.CardActionsBindingImpl;
import app.ui.binding3.ItemsRecyclerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields; all per-layout data lives in the static table and the switch.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to this module's local binding indices.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Keys are layout resource ids and values are the case numbers of the switch in getDataBinder.
    // No value is 0, which is what get returns for an unknown key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_guardians, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_accepted_guardian_bottom_sheet, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_accuracy_popup_window, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirm_remove_guardians_dialog, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guardian_avatar_widget, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guardians_bottom_sheet, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guardians_horizontal_list_item, 7);
    // Indices 7 to 10 cover the horizontal list rows and the normal list item.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guardians_horziontal_list_expand_item, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guardians_horziontal_list_invite_item, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guardians_list_normal_item, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invitations_bottom_sheet, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invitations_received_bottom_sheet, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invitations_sent_bottom_sheet, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_manage_guardians_list_item, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_manage_guardians_section_layout, 15);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six mappers are added, matching the initial capacity of 6.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The base adapters mapper from the data binding library is listed alongside five mappers from
    // other packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradanix.contacts.DataBinderMapperImpl());
    result.add(new com.bradanix.presentation.DataBinderMapperImpl());
    result.add(new com.bradanix.safety.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.geofencing.DataBinderMapperImpl());
    result.add(new com.obromex.guardians.volunteers.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.layout_accuracy_popup_window looks up to 3. With tag
    // layout/layout_accuracy_popup_window_0 the call returns a DetailBinding; with any other
    // non-null tag it throws IllegalArgumentException; with no tag it throws RuntimeException.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag throws plain RuntimeException, a broader type than the
        // IllegalArgumentException thrown for a wrong tag, so a caller catching only the latter
        // will not catch this one.
        throw new RuntimeException("view must have a tag");
      }
      // Every value the table holds has a case, so each known id either returns a binding or
      // throws, and none reaches the final return.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_manage_guardians_0".equals(tag)) {
            return new ToolbarListBinding(component, view);
          }
          // The thrown message names the layout and passes along the tag that was received.
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_manage_guardians is invalid. Received: ", tag));

        }
        case  2: {
          if ("layout/layout_accepted_guardian_bottom_sheet_0".equals(tag)) {
            return new PresenceInfoBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_accepted_guardian_bottom_sheet is invalid. Received: ", tag));

        }
        case  3: {
          if ("layout/layout_accuracy_popup_window_0".equals(tag)) {
            return new DetailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_accuracy_popup_window is invalid. Received: ", tag));

        }
        case  4: {
          if ("layout/layout_confirm_remove_guardians_dialog_0".equals(tag)) {
            return new ButtonsWithSubtitleBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_confirm_remove_guardians_dialog is invalid. Received: ", tag));

        }
        case  5: {
          if ("layout/layout_guardian_avatar_widget_0".equals(tag)) {
            return new GuardianStatusBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_guardian_avatar_widget is invalid. Received: ", tag));

        }
        // Index 6, the guardians bottom sheet, is built as AccuracyBindingImpl from the same
        // component and view.
        case  6: {
          if ("layout/layout_guardians_bottom_sheet_0".equals(tag)) {
            return new AccuracyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_guardians_bottom_sheet is invalid. Received: ", tag));

        }
        case  7: {
          if ("layout/layout_guardians_horizontal_list_item_0".equals(tag)) {
            return new AvatarWidgetBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_guardians_horizontal_list_item is invalid. Received: ", tag));

        }
        case  8: {
          if ("layout/layout_guardians_horziontal_list_expand_item_0".equals(tag)) {
            return new ButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_guardians_horziontal_list_expand_item is invalid. Received: ", tag));

        }
        case  9: {
          if ("layout/layout_guardians_horziontal_list_invite_item_0".equals(tag)) {
            return new ActionButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_guardians_horziontal_list_invite_item is invalid. Received: ", tag));

        }
        case  10: {
          if ("layout/layout_guardians_list_normal_item_0".equals(tag)) {
            return new GuardianAvatarBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_guardians_list_normal_item is invalid. Received: ", tag));

        }
        // Cases 11 to 13 are the invitation sheets (the general one, received and sent), each with
        // its own binding class.
        case  11: {
          if ("layout/layout_invitations_bottom_sheet_0".equals(tag)) {
            return new ContactSheetBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_invitations_bottom_sheet is invalid. Received: ", tag));

        }
        case  12: {
          if ("layout/layout_invitations_received_bottom_sheet_0".equals(tag)) {
            return new ActionButtonsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_invitations_received_bottom_sheet is invalid. Received: ", tag));

        }
        case  13: {
          if ("layout/layout_invitations_sent_bottom_sheet_0".equals(tag)) {
            return new InvitationBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_invitations_sent_bottom_sheet is invalid. Received: ", tag));

        }
        case  14: {
          if ("layout/layout_manage_guardians_list_item_0".equals(tag)) {
            return new CardActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_manage_guardians_list_item is invalid. Received: ", tag));

        }
        // Index 15 is the last case; a new layout needs a put in the table, a case here and the
        // next free index.
        case  15: {
          if ("layout/layout_manage_guardians_section_layout_0".equals(tag)) {
            return new ItemsRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.concat("The tag for layout_manage_guardians_section_layout is invalid. Received: ", tag));

        }
      }
    }
    // Only ids absent from the table arrive here.
    return null;
  }

  // No layout of this module binds multiple root views; only the tag is validated.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The empty check guards the views[0] read below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: unknown ids skip the tag check and return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returns null whether or not the first view is tagged, once no exception has been thrown.
    return null;
  }

  /**
   * Every tag, this module's own included, gets 0 here, the same value the other mappers return
   * for a tag they do not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // Only DataBindingUtil.inflate by tag asks; the app inflates by layout id.
    return 0;
  }

  /**
   * Returns null for every id, so this mapper reports no binding variable name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
