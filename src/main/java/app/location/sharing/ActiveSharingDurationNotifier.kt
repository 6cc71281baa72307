package app.location.sharing

import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the user if the sharing duration has exceeded the maximum threshold time.
 * User is notified every 1 hour.
 */
interface ActiveSharingDurationNotifier {

    /**
     * Begins the repeating duration reminders in the given scope.
     */
    fun start(scope: CoroutineScope, state: ActiveSafetyRequest)

    /**
     * Stops any pending reminders.
     */
    fun cancel()
}
