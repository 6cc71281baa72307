/*
 * Holds two home_screen deep link strings that differ only in their action_id query value.
 */
package app.presentation.deeplink

object DeepLinkConstants {
    val WATCH_OVER_ME_LINK = "guardians://page/home_screen?action_id=" + "action_watch_over_me"
    val EMERGENCY_SHARING_LINK = "guardians://page/home_screen?action_id=" + "action_emergency_sharing"
}
