/*
 * Navigation view events for the features screen. OpenLink carries a URL and an optional source
 * screen, which is None unless one is given.
 */
package app.guardians.troubleshoot.appfeatures

import app.analytics.events.screen.Screen
import arrow.core.None
import arrow.core.Option
import app.presentation.core.event.ViewEvent

sealed class AppFeatureNavigation : ViewEvent {

    data class OpenLink(val url: String, val source: Option<Screen> = None) :
        AppFeatureNavigation()
}
