/*
 * A sealed set of one-time view events that the profile view model sends to its view. OpenLink
 * carries the url, an Intent or a Unit failure, and an optional source screen.
 */
package app.profile.presentation

import android.content.Intent
import app.analytics.events.screen.Screen
import app.presentation.core.event.ViewEvent
import arrow.core.Either
import arrow.core.Option

internal sealed class ProfileAction : ViewEvent {
    object NavigateToLogin : ProfileAction()
    data class OpenLink(
        val url: String,
        val intent: Either<Unit, Intent>,
        val source: Option<Screen>
    ) : ProfileAction()

    data class ShowAvatarOptionMenu(val arrayRes: Int) : ProfileAction()
    object OpenEditProfile : ProfileAction()
    object ProfileUpdated : ProfileAction()
}
