/*
 * Closed set of screens. ScreenViewed logs the name string as "screen_name", so each new object
 * needs its own distinct snake_case name.
 */
package app.analytics.events.screen

sealed class Screen(val name: String) {
	/**
	 * Authentication screens share the auth_ prefix in their logged names.
	 */
	object AuthSignUp : Screen("auth_sign_up")
	object AuthPhone : Screen("auth_phone")
	object AuthOtp : Screen("auth_otp")
	object AuthSelectCountry : Screen("auth_select_country")

	object Profile : Screen("profile")
	object EditProfile : Screen("edit_profile")
	object Notifications : Screen("notifications")
	object ManageGuardians : Screen("manage_guardians")
	/**
	 * Logs as "home", not "home_screen".
	 */
	object HomeScreen : Screen("home")
	object About : Screen("about")
	object TermsOfService : Screen("terms_of_service")
	object Acknowledgements : Screen("acknowledgements")
	object PrivacyPolicy : Screen("privacy_policy")
	object GetHelp : Screen("get_help")
	/**
	 * These screens log their lowercase platform names, and YouTube logs as "youtube".
	 */
	object Twitter : Screen("twitter")
	object Instagram : Screen("instagram")
	object Facebook : Screen("facebook")
	object YouTube : Screen("youtube")
	object SendFeedback : Screen("send_feedback")
	object AppFeatures : Screen("app_features")
	object InviteShare : Screen("invite_share")
	object SavedPlaces : Screen("saved_places")
	object AddPlace : Screen("add_place")
	object ChoosePlace : Screen("choose_place")
	object FixNumbers : Screen("fix_numbers")
}
