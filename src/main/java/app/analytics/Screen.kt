/*
 * Closed set of screen identifiers, each a singleton object carrying a route string; because the
 * class is sealed, a when over Screen can be exhaustive without an else branch.
 */
package app.analytics

import java.io.Serializable

/**
 * All nineteen routes here are distinct, so a route string identifies exactly one case.
 */
sealed class Screen(val route: String): Serializable {
    object Onboarding : Screen("onboarding")
    object ProfileScreen : Screen("profile_screen")
    object HomeScreen : Screen("home_screen")
    object MapScreen : Screen("map")
    object InviteGuardiansDialog : Screen("invite_guardians_dialog")
    object GuardiansNeededDialog: Screen("guardians_needed_dialog")
    object ManageGuardians: Screen("manage_guardians")
    object Bubble: Screen("bubble")
    object ProfileBubble: Screen("profile_bubble")
    object BottomSheet: Screen("bottom_sheet")
    object ExpandedList: Screen("expanded_list")
    object AppFeatures: Screen("app_features")
    object SelfBubble: Screen("self_bubble")
    object DeepLink: Screen("deep_link")

    object InviteContacts: Screen("invite_contacts")

    object InviteShare: Screen("invite_share")
    object GuardiansUpdate: Screen("guardians_update")
    object Notification: Screen("notification")
    object ClusterExpandedList: Screen("cluster_expanded_list")

    /**
     * The empty companion gives Screen.Companion a receiver for extension functions.
     */
    companion object
}
