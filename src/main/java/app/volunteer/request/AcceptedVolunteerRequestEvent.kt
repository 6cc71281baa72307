package app.volunteer.request

import app.presentation.core.event.ViewEvent

/**
 * Written for the accepted request's sheet (the first commit names it in StartFollowingJob only):
 * the events of the accepted request that its sheet handles.
 */
sealed class AcceptedVolunteerRequestEvent : ViewEvent {
    /** Following the guardian started: the sheet closes so the map follows them. */
    object FollowingStarted : AcceptedVolunteerRequestEvent()
}
