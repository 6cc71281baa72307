package app.profile.presentation

import android.content.Intent
import app.analytics.events.screen.Screen
import app.presentation.core.event.ViewEvent

/**
 * Implements ViewEvent, so each action reaches the view through notifyViewEvent.
 */
internal sealed class ProfileAction : ViewEvent {
    object NavigateToLogin : ProfileAction()
    data class OpenLink(
        val url: String,
        val intent: z.b.a<Unit, Intent>,
        val source: z.b.c<Screen>
    ) : ProfileAction()

    data class ShowAvatarOptionMenu(val arrayRes: Int) : ProfileAction()
    object OpenEditProfile : ProfileAction()
    object OpenAvatarPicker : ProfileAction()
}
