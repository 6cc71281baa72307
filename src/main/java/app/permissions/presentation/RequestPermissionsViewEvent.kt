package app.permissions.presentation

import app.presentation.core.event.ViewEvent

/**
 * The one-off events of the permissions screen: the permanently denied dialog and the battery
 * optimization request.
 */
internal sealed interface RequestPermissionsViewEvent : ViewEvent
