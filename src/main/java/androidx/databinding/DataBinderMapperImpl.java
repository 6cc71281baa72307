package androidx.databinding;

import android.view.View;
import java.util.HashMap;
import java.util.Map;

/**
 * The app-level mapper that DataBindingUtil loads: it merges the module mappers, each of which
 * brings the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bradanix.presentation.DataBinderMapperImpl());
    addMapper(new com.bradanix.onboarding.DataBinderMapperImpl());
    addMapper(new com.obromex.guardians.splash.DataBinderMapperImpl());
    addMapper(new com.obromex.guardians.home.DataBinderMapperImpl());
    addMapper(new com.bradanix.contacts.DataBinderMapperImpl());
    addMapper(new InterimMapper()
        // The one layout of com.bradanix.permissions.DataBinderMapperImpl, which can't join yet: it
        // brings the safety module's mapper, whose widget bindings are not in the build.
        .add(com.bradanix.permissions.R.layout.layout_app_permissions_list_item, "layout_app_permissions_list_item",
            app.ui.permissions.PermissionBinding::new)
        // The layouts of com.bradanix.auth.DataBinderMapperImpl (the phone number, code, missed-call
        // and country screens, the country row and the profile form), until the mappers it depends
        // on compile.
        .add(com.bradanix.auth.R.layout.fragment_auth_phone_number, "fragment_auth_phone_number",
            app.ui.auth.SignUpBindingImpl::new)
        .add(com.bradanix.auth.R.layout.fragment_auth_otp, "fragment_auth_otp", app.ui.auth.PinEntryBindingImpl::new)
        .add(com.bradanix.auth.R.layout.fragment_select_country, "fragment_select_country",
            app.ui.auth.CountriesBindingImpl::new)
        .add(com.bradanix.auth.R.layout.layout_countries_list_item, "layout_countries_list_item",
            app.ui.auth.TwoLabelBindingImpl::new)
        .add(com.bradanix.auth.R.layout.fragment_auth_drop_in_call, "fragment_auth_drop_in_call",
            app.ui.auth.ResultBindingImpl::new)
        .add(com.bradanix.auth.R.layout.fragment_create_profile, "fragment_create_profile",
            app.ui.auth.ProfileFormBindingImpl::new)
        // Home's guardians list sheet with its rows and their avatars, from the list and home
        // modules' mappers, which name mappers that can't compile yet.
        .add(com.bradanix.home.R.layout.layout_guardians_list_bottom_sheet, "layout_guardians_list_bottom_sheet",
            app.binding.cards.GuardiansListBinding::new)
        .add(com.bradanix.list.R.layout.layout_guardians_list_normal_item, "layout_guardians_list_normal_item",
            app.ui.binding3.GuardianAvatarBinding::new)
        .add(com.bradanix.list.R.layout.layout_guardian_avatar_widget, "layout_guardian_avatar_widget",
            app.ui.binding3.GuardianStatusBinding::new)
        // Home's location-off banner and pending-invite dialog, from the home module's mapper.
        .add(com.bradanix.home.R.layout.layout_location_turned_off_dialog, "layout_location_turned_off_dialog",
            app.binding.cards.ActionButtonsItemBinding::new)
        .add(com.bradanix.home.R.layout.layout_pending_invite_dialog, "layout_pending_invite_dialog",
            app.binding.cards.InviteCardBindingImpl::new)
        .add(com.bradanix.home.R.layout.layout_share_intent, "layout_share_intent",
            app.binding.cards.InviteActionBindingImpl::new)
        // Home's no-internet banner, from the home module's mapper.
        .add(com.bradanix.home.R.layout.layout_no_internet_available_dialog, "layout_no_internet_available_dialog",
            app.binding.cards.GuardianActionBindingImpl::new)
        // Home's mocked-location banner, from the home module's mapper.
        .add(com.bradanix.home.R.layout.layout_mocked_location_dialog, "layout_mocked_location_dialog",
            app.binding.cards.ActionButtonItemBinding::new)
        // Home's guardians bubbles (guardian, expand and invite items), from the list module's mapper.
        .add(com.bradanix.list.R.layout.layout_guardians_horizontal_list_item, "layout_guardians_horizontal_list_item",
            app.ui.binding3.AvatarWidgetBinding::new)
        .add(com.bradanix.list.R.layout.layout_guardians_horziontal_list_expand_item, "layout_guardians_horziontal_list_expand_item",
            app.ui.binding3.ButtonBindingImpl::new)
        .add(com.bradanix.list.R.layout.layout_guardians_horziontal_list_invite_item, "layout_guardians_horziontal_list_invite_item",
            app.ui.binding3.ActionButtonBindingImpl::new)
        // Home's cluster-items sheet, its guardian and user rows and the user's avatar, from the
        // home module's mapper.
        .add(com.bradanix.home.R.layout.layout_cluster_items_list_bottom_sheet, "layout_cluster_items_list_bottom_sheet",
            app.binding.cards.ItemsListBindingImpl::new)
        .add(com.bradanix.home.R.layout.layout_cluster_items_list_guardian_item, "layout_cluster_items_list_guardian_item",
            app.binding.cards.GuardianCardBindingImpl::new)
        .add(com.bradanix.home.R.layout.layout_cluster_items_list_user_item, "layout_cluster_items_list_user_item",
            app.binding.cards.UserCardBindingImpl::new)
        .add(com.bradanix.home.R.layout.layout_user_avatar_widget, "layout_user_avatar_widget",
            app.binding.cards.StatusIconBinding::new)
        // The presence-info widget and its items, from the safety module's mapper, which brings
        // mappers that can't compile yet.
        .add(com.bradanix.safety.R.layout.widget_presence_info, "widget_presence_info",
            app.databinding.widgets.StatusWidgetsBindingImpl::new)
        .add(com.bradanix.safety.R.layout.widget_presence_info_item, "widget_presence_info_item",
            app.databinding.widgets.PresenceInfoBindingImpl::new)
        // The user-info sheet (its avatar sheet with the accuracy popup, and the user's card), from
        // the home and list modules' mappers.
        .add(com.bradanix.home.R.layout.layout_user_bottom_sheet, "layout_user_bottom_sheet",
            app.binding.cards.AvatarStatusBinding::new)
        .add(com.bradanix.list.R.layout.layout_accuracy_popup_window, "layout_accuracy_popup_window",
            app.ui.binding3.DetailBinding::new)
        .add(com.bradanix.home.R.layout.layout_user_info_bottom_sheet, "layout_user_info_bottom_sheet",
            app.binding.cards.PresenceInfoBinding2::new)
        // The manage-guardians screen, its sections and rows, and the confirm-remove dialog, from
        // the list module's mapper.
        .add(com.bradanix.list.R.layout.fragment_manage_guardians, "fragment_manage_guardians",
            app.ui.binding3.ToolbarListBinding::new)
        .add(com.bradanix.list.R.layout.layout_manage_guardians_section_layout, "layout_manage_guardians_section_layout",
            app.ui.binding3.ItemsRecyclerBinding::new)
        .add(com.bradanix.list.R.layout.layout_manage_guardians_list_item, "layout_manage_guardians_list_item",
            app.ui.binding3.CardActionsBindingImpl::new)
        .add(com.bradanix.list.R.layout.layout_confirm_remove_guardians_dialog, "layout_confirm_remove_guardians_dialog",
            app.ui.binding3.ButtonsWithSubtitleBinding::new)
        // The troubleshoot (Get help) screen and its items.
        .add(com.obromex.guardians.troubleshoot.R.layout.fragment_troubleshoot, "fragment_troubleshoot",
            app.guardians.databinding.TroubleshootListBindingImpl::new)
        .add(com.obromex.guardians.troubleshoot.R.layout.layout_troubleshoot_items_list_normal, "layout_troubleshoot_items_list_normal",
            app.guardians.databinding.SilverCardBindingImpl::new)
        // The app-features screen and its items.
        .add(com.obromex.guardians.troubleshoot.R.layout.fragment_app_features, "fragment_app_features",
            app.guardians.databinding.AppFeaturesBindingImpl::new)
        .add(com.obromex.guardians.troubleshoot.R.layout.layout_app_features_items_list_normal, "layout_app_features_items_list_normal",
            app.guardians.databinding.SilverButtonBindingImpl::new)
        // The feedback screen and its phone number confirmation, from the feedback module's mapper.
        .add(com.bradanix.feedback.R.layout.fragment_feedback, "fragment_feedback",
            app.feedback.binding.FeedbackFormBindingImpl::new)
        .add(com.bradanix.feedback.R.layout.layout_confirm_phone_number, "layout_confirm_phone_number",
            app.feedback.binding.PhoneNumberBindingImpl::new)
        // A guardian's sheets on home (the sheet, the accepted guardian's content, the invitation's
        // content with its sent and received buttons), from the list module's mapper.
        .add(com.bradanix.list.R.layout.layout_guardians_bottom_sheet, "layout_guardians_bottom_sheet",
            app.ui.binding3.AccuracyBindingImpl::new)
        .add(com.bradanix.list.R.layout.layout_accepted_guardian_bottom_sheet, "layout_accepted_guardian_bottom_sheet",
            app.ui.binding3.PresenceInfoBinding::new)
        .add(com.bradanix.list.R.layout.layout_invitations_bottom_sheet, "layout_invitations_bottom_sheet",
            app.ui.binding3.ContactSheetBinding::new)
        .add(com.bradanix.list.R.layout.layout_invitations_sent_bottom_sheet, "layout_invitations_sent_bottom_sheet",
            app.ui.binding3.InvitationBinding::new)
        .add(com.bradanix.list.R.layout.layout_invitations_received_bottom_sheet, "layout_invitations_received_bottom_sheet",
            app.ui.binding3.ActionButtonsBinding::new)
        // The profile, its menu's sections and items, edit profile and about, from the profile
        // module's mapper, which names mappers that can't compile yet; and the settings screen.
        .add(com.bradanix.profile.R.layout.fragment_profile_menu, "fragment_profile_menu",
            app.profile.databinding.ProfileBinding::new)
        .add(com.bradanix.profile.R.layout.layout_profile_menu_section_layout, "layout_profile_menu_section_layout",
            app.profile.databinding.ItemsBinding::new)
        .add(com.bradanix.profile.R.layout.layout_profile_menu_item_layout, "layout_profile_menu_item_layout",
            app.profile.databinding.HeaderBinding::new)
        .add(com.bradanix.profile.R.layout.fragment_edit_profile, "fragment_edit_profile",
            app.profile.databinding.ProfileFormBinding::new)
        .add(com.bradanix.profile.R.layout.fragment_about, "fragment_about",
            app.profile.databinding.ProfileListBinding::new)
        .add(com.obromex.guardians.settings.R.layout.fragment_settings, "fragment_settings",
            app.ui.binding.item.ButtonListBindingImpl::new)
        // The volunteer community screen with its items, and the guidelines screen with its items.
        .add(com.obromex.guardians.volunteers.R.layout.fragment_volunteer_community, "fragment_volunteer_community",
            app.ui.binding.ListProgressBindingImpl::new)
        .add(com.obromex.guardians.volunteers.R.layout.layout_volunteer_community_list_items, "layout_volunteer_community_list_items",
            app.ui.binding.ToggleSettingsBinding::new)
        .add(com.obromex.guardians.volunteers.R.layout.layout_volunteer_community_how_it_works_list_item, "layout_volunteer_community_how_it_works_list_item",
            app.ui.binding.StepsActionBindingImpl::new)
        .add(com.obromex.guardians.volunteers.R.layout.layout_volunteer_community_how_it_works_step_item, "layout_volunteer_community_how_it_works_step_item",
            app.ui.binding.HeaderItemBindingImpl::new)
        .add(com.obromex.guardians.volunteers.R.layout.layout_volunteer_community_guidelines_list_item, "layout_volunteer_community_guidelines_list_item",
            app.ui.binding.TermsBindingImpl::new)
        .add(com.obromex.guardians.volunteers.R.layout.layout_volunteer_community_guidelines_terms_item, "layout_volunteer_community_guidelines_terms_item",
            app.ui.binding.CountItemBindingImpl::new)
        .add(com.obromex.guardians.volunteers.R.layout.fragment_volunteer_community_guidelines, "fragment_volunteer_community_guidelines",
            app.ui.binding.GuidelinesBindingImpl::new)
        .add(com.obromex.guardians.volunteers.R.layout.layout_volunteer_guidelines_list_item, "layout_volunteer_guidelines_list_item",
            app.ui.binding.TermsRecyclerBindingImpl::new)
        .add(com.obromex.guardians.volunteers.R.layout.layout_volunteer_guidelines_terms_item, "layout_volunteer_guidelines_terms_item",
            app.ui.binding.IconCountItemBindingImpl::new)
        // The volunteer's sheet of a pending request for help.
        .add(com.obromex.guardians.volunteers.R.layout.layout_pending_volunteer_request, "layout_pending_volunteer_request",
            app.ui.binding.ButtonPanelBindingImpl::new)
        // The volunteer's sheet of a request once the user who asked took the help.
        .add(com.obromex.guardians.volunteers.R.layout.layout_accepted_volunteer_request, "layout_accepted_volunteer_request",
            app.ui.binding.PresenceActionsBindingImpl::new)
        // The sheet of a volunteer's offer of help, for the user who asked.
        .add(com.bradanix.list.R.layout.layout_volunteer_help_pending, "layout_volunteer_help_pending",
            app.ui.binding.WantsToHelpBinding::new)
        // The sheet of an accepted volunteer's help, for the user who asked.
        .add(com.bradanix.list.R.layout.layout_volunteer_help_accepted, "layout_volunteer_help_accepted",
            app.ui.binding.PresenceInfoBinding::new)
        // The saved places, add place, select location and home's place sheet, from the places module's
        // mapper, which doesn't exist.
        .add(com.obromex.guardians.places.R.layout.fragment_saved_places, "fragment_saved_places",
            app.logging.databinding.PlacesScreenBinding::new)
        .add(com.obromex.guardians.places.R.layout.layout_saved_places_item, "layout_saved_places_item",
            app.logging.databinding.PlaceCardBindingImpl::new)
        .add(com.obromex.guardians.places.R.layout.fragment_add_place, "fragment_add_place",
            app.logging.databinding.PlacesFormBindingImpl::new)
        .add(com.obromex.guardians.places.R.layout.layout_suggestion_horizontal_item, "layout_suggestion_horizontal_item",
            app.logging.databinding.ActionTextItemBinding::new)
        .add(com.obromex.guardians.places.R.layout.fragment_select_location, "fragment_select_location",
            app.logging.databinding.LocationPickerBinding::new)
        .add(com.obromex.guardians.places.R.layout.layout_saved_place_bottom_sheet, "layout_saved_place_bottom_sheet",
            app.logging.databinding.PlaceItemBindingImpl::new)
        // The watch-guardian widget's select-guardian screen and its rows, from the widgets module's mapper.
        .add(com.obromex.guardians.app.widgets.R.layout.fragment_select_guardian, "fragment_select_guardian",
            app.ui.binding2.ProgressListBindingImpl::new)
        .add(com.obromex.guardians.app.widgets.R.layout.layout_select_guardian_list_item, "layout_select_guardian_list_item",
            app.ui.binding2.RowBindingImpl::new)
        // The device events' rows, from the debug module's mapper.
        .add(com.obromex.guardians.debug.ui.R.layout.layout_debug_events_list_item, "layout_debug_events_list_item",
            app.debug.binding.DebugBindingImpl::new)
        // The actions feed, its rows and its footer, from the actions module's mapper (not in the tree).
        .add(com.obromex.guardians.actions.R.layout.fragment_actions, "fragment_actions", b.a.a.ui.binding.ListBindingImpl::new)
        .add(com.obromex.guardians.actions.R.layout.layout_actions_list_item, "layout_actions_list_item",
            b.a.a.ui.binding.ItemBindingImpl::new)
        .add(com.obromex.guardians.actions.R.layout.layout_actions_load_more_item, "layout_actions_load_more_item",
            b.a.a.ui.binding.ProgressBindingImpl::new));
  }

  /** Makes a layout's binding from its root view. */
  interface BindingFactory {
    ViewDataBinding create(DataBindingComponent component, View view);
  }

  /**
   * Layouts whose module mappers can't join yet, each found by its id and the tag the binding
   * compiler writes on its root ("layout/<name>_0").
   */
  static class InterimMapper extends DataBinderMapper {
    private final Map<Integer, BindingFactory> bindings = new HashMap<>();
    private final Map<String, Integer> layouts = new HashMap<>();

    InterimMapper add(int layoutId, String name, BindingFactory factory) {
      bindings.put(layoutId, factory);
      layouts.put("layout/" + name + "_0", layoutId);
      return this;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      BindingFactory factory = bindings.get(layoutId);
      if (factory != null && Integer.valueOf(layoutId).equals(layouts.get(view.getTag()))) {
        return factory.create(component, view);
      }
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      Integer layoutId = layouts.get(tag);
      return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
      return null;
    }
  }
}
