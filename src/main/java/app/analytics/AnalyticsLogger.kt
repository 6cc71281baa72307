/*
 * Fans analytics calls out to a Firebase wrapper and a CleverTap wrapper behind the
 * AnalyticsTarget contract. Events are routed by the destinations they list, while uninstall
 * registration, user info and user id go to both wrappers. On uninstall, the CleverTap instance's
 * id is wrapped as a common identifier and, only when the instance was available, stored on
 * Firebase.
 */
package app.analytics

import app.analytics.clevertap.CleverTapAnalyticsWrapper
import app.analytics.firebase.FirebaseAnalyticsTracker
import app.guardians.mapping.logLocation
import arrow.core.Either
import guardians.remotereports.AlreTra
import app.logging.setUserProperty
import app.model.user.UserInfo
import user.attributes.UninstallCommonIdentifierAttribute

class AnalyticsLogger(
    private val firebaseAnalyticsWrapper: FirebaseAnalyticsTracker,
    private val cleverTapAnalyticsWrapper: CleverTapAnalyticsWrapper
) : AnalyticsTarget {

    /**
     * Maps each destination to its wrapper; because destination equality compares class and name,
     * only these two singleton objects match a key.
     */
    private val destinationsByType = mapOf(
        CleverTapDestination to cleverTapAnalyticsWrapper,
        FirebaseDestination to firebaseAnalyticsWrapper
    )

    override fun log(event: AnalyticsEvent) {
        logLocation("Analytics", "Log event: $event")
        // Destinations with no wrapper in the map are dropped silently, and a destination listed
        // twice makes its wrapper log the event twice.
        event
            .destinations
            .mapNotNull { destinationsByType[it] }
            .map { it.log(event) }
    }

    override fun registerUninstall() {
        firebaseAnalyticsWrapper.registerUninstall()
        cleverTapAnalyticsWrapper.registerUninstall()
        // A Left from the instance lookup is passed on unchanged, so when CleverTap is unavailable
        // the identifier step and the Firebase property are both skipped.
        val cleverTapIdResult = when (val instanceResult = cleverTapAnalyticsWrapper.cleverTapInstance) {
            is Either.Right -> Either.Right(instanceResult.value.cleverTapID)
            is Either.Left -> instanceResult
        }
        val identifierResult = when (cleverTapIdResult) {
            is Either.Right -> Either.Right(UninstallCommonIdentifierAttribute(cleverTapIdResult.value))
            is Either.Left -> cleverTapIdResult
        }
        when (identifierResult) {
            is Either.Right -> {
                val identifier = identifierResult.value
                logLocation("Analytics", "Push uninstall common identifier: $identifier")
                val analytics = firebaseAnalyticsWrapper.analytics
                // This runs only after both wrappers have registered the uninstall, and passes the
                // identifier's name and value to Firebase as a user property.
                analytics.setUserProperty(identifier.name!!, identifier.value)
            }
            is Either.Left -> Unit
        }
    }

    override fun pushUserInfo(info: UserInfo) {
        logLocation("Analytics", "Push user info $info")
        cleverTapAnalyticsWrapper.pushUserInfo(info)
        firebaseAnalyticsWrapper.pushUserInfo(info)
    }

    override fun setUserId(userId: String?) {
        firebaseAnalyticsWrapper.setUserId(userId)
        cleverTapAnalyticsWrapper.setUserId(userId)
        // A null id removes the analytics_id identifier from AlreTra; otherwise the id is passed
        // to setUserProperty under that same key.
        if (userId == null) {
            AlreTra.removeIdentifier("analytics_id")
        } else {
            "analytics_id".setUserProperty(userId)
        }
    }

    override fun getCleverTapId(): Either<Unit, String> {
        return cleverTapAnalyticsWrapper.getCleverTapId()
    }
}
