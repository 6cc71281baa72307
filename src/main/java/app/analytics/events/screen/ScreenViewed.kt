package app.analytics.events.screen

import app.analytics.Loggable

/**
 * Log when a screen is viewed.
 */
data class ScreenViewed(private val screen: Screen) : Loggable {
	override val name = "Screen_Viewed"

	/**
	 * The screen is sent under the key "screen_name"; for example, Profile gives "profile".
	 */
	override val params
		get() = mapOf("screen_name" to screen.name)
}
