package app.logging

import app.guardians.events.LogEvent
import guardians.remotereports.AlreTra

/**
 * Records the event [name] in the remote reports, with [detail] as its message when given.
 */
fun trackEvent(name: String, detail: String? = null) {
    AlreTra.logRemoteEvent(LogEvent(tag = name, message = detail))
}

/**
 * Sets the remote reports identifier named by this string to [value].
 */
fun String.setUserProperty(value: String) {
    AlreTra.addIdentifier(this, value)
}
