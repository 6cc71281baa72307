package app.logging

import app.guardians.mapping.logLocation

/**
 * Logs the line [message] builds under [tag] on the device.
 */
inline fun plog(tag: String, message: () -> String) = logLocation(tag, message())
