package app.home.viewmodel

import app.safety.events.EventLogger

/**
 * The time sharing ran before the stop tap, logged with the tap.
 */
class SharingTimer(private val eventLogger: EventLogger) {
    fun setSeconds(seconds: Long) = eventLogger.logStopSharingTapped(seconds)
}
