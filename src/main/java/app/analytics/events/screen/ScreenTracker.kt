/*
 * Contract for recording that one of the fixed Screen objects was viewed.
 */
package app.analytics.events.screen

interface ScreenTracker {
	fun track(screen: Screen)
}
