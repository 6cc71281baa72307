package app.logging

import app.analytics.events.places.PlaceCategory
import app.guardians.events.LogEvent
import app.place.tag.FavouriteTag
import app.place.tag.HomePlace
import app.place.tag.PlaceTag
import app.place.tag.WorkPlace
import arrow.core.Option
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

/**
 * Records a debug line under [tag] in the remote reports, with [message] when given, once the
 * remote reports are initialized.
 */
fun logDebug(tag: String, message: String? = null) {
    if (AlreTra.initialized.get()) {
        AlreTra.logRemoteEvent(LogEvent(tag = tag, message = message))
    }
}

/**
 * Receiver form of [logDebug]: this string is the tag.
 */
@JvmName("logDebugOn")
fun String.logDebug(message: String?) = app.logging.logDebug(this, message)

/**
 * Asks for an immediate sync of the stored events, when the remote reports are initialized and
 * the config allows an on-demand sync.
 */
fun flush() {
    if (AlreTra.initialized.get() && AlreTra.safetyPolicy.onDemandSyncEnabled) {
        AlreTra.syncWorker.scheduleSync()
    }
}

/**
 * The analytics category of a place's tag: Home, Work, a favourite is Other, no tag is Unknown.
 */
fun getPlaceType(tag: Option<PlaceTag>): PlaceCategory = when (tag.orNull()) {
    is HomePlace -> PlaceCategory.Home
    is WorkPlace -> PlaceCategory.Work
    is FavouriteTag -> PlaceCategory.Other
    else -> PlaceCategory.Unknown
}
