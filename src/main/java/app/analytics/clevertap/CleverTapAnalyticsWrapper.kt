/*
 * Forwards analytics events and user profile attributes to the CleverTap SDK, which it obtains
 * through CleverTapService. Each outgoing call runs inside startJob on this wrapper's UI-context
 * scope, fetches the SDK instance and acts only when that fetch succeeded. A failed fetch is
 * dropped silently. User info and user ids are first reduced by toProfileMap to a name-to-value
 * map holding only present attributes, then pushed as a profile. The id accessors return Either
 * directly instead of starting jobs.
 */
package app.analytics.clevertap

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTarget
import user.attributes.AcceptedGuardiansCountAttribute
import user.attributes.ActivityRecognitionEnabledAttribute
import user.attributes.Attribute
import user.attributes.GenderAttribute
import user.attributes.GuardiansCountAttribute
import user.attributes.IdentityAttribute
import user.attributes.IgnoreBatteryOptimizationAttribute
import user.attributes.IsVolunteerAttribute
import user.attributes.LanguageAttribute
import user.attributes.NameAttribute
import user.attributes.PhoneAttribute
import user.attributes.SavedPlacesCountAttribute
import app.model.user.UserInfo
import app.analytics2.CleverTapService
import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import arrow.core.Either
import arrow.core.Option
import com.clevertap.android.sdk.CleverTapAPI
import core.result.Result
import core.result.map
import core.result.toEither
import kotlinx.coroutines.CoroutineScope

/**
 * The class delegates CoroutineScope to one scope built on the UI context, so every job it starts
 * shares that scope and its dispatcher.
 */
class CleverTapAnalyticsWrapper(
    private val coroutineContextProvider: CoroutineContexts,
    private val cleverTapManager: CleverTapService
) : AnalyticsTarget, CoroutineScope by CoroutineScope(coroutineContextProvider.uiContext) {
    /**
     * The event's name and params are passed unchanged to pushEvent once the SDK instance is
     * available.
     */
    override fun log(event: AnalyticsEvent) {
        startJob {
            cleverTapManager.getCleverTap().onSuccess {
                it.pushEvent(event.name, event.params)
            }
        }
    }

    /**
     * This only turns on device network info reporting on the SDK instance.
     */
    override fun registerUninstall() {
        startJob {
            cleverTapManager.getCleverTap().onSuccess {
                it.enableDeviceNetworkInfoReporting(true)
            }
        }
    }

    /**
     * Gender is a nested option, so flatMap yields an attribute only when both levels hold a
     * value; every other absent field is simply left out of the pushed map.
     */
    override fun pushUserInfo(info: UserInfo) {
        val attrs = toProfileMap(
            info.name.map { NameAttribute(it) },
            info.gender.flatMap { it.value }.map { GenderAttribute(it) },
            info.guardiansCount.map { GuardiansCountAttribute(it) },
            info.acceptedGuardiansCount.map { AcceptedGuardiansCountAttribute(it) },
            info.ignoreBatteryOptimizations.map { IgnoreBatteryOptimizationAttribute(it) },
            info.language.map { LanguageAttribute(it) },
            info.savedPlacesCount.map { SavedPlacesCountAttribute(it) },
            info.phone.map { PhoneAttribute(it) },
            info.activityRecognitionEnabled.map { ActivityRecognitionEnabledAttribute(it) },
            info.isVolunteer.map { IsVolunteerAttribute(it) }
        )
        pushProfile(attrs)
    }

    /**
     * A null or blank id gives an empty map, which is still pushed as a profile.
     */
    override fun setUserId(userId: String?) {
        val attrs = toProfileMap(
            userId.nonBlankOrNull().map { IdentityAttribute(it) }
        )
        pushProfile(attrs)
    }

    /**
     * Shared by pushUserInfo and setUserId, so both send their map through the same
     * fetch-then-push path.
     */
    private fun pushProfile(attrs: Map<String, Any>) {
        startJob {
            cleverTapManager.getCleverTap().onSuccess {
                it.pushProfile(attrs)
            }
        }
    }

    // Skips empty options and keys the present attributes by their name.
    fun toProfileMap(vararg attrs: Option<Attribute<*>>): Map<String, Any> {
        // Options are folded in argument order, so when two attributes share a name, toMap keeps
        // the later one; for example (Some(name "A"), None) yields a single entry.
        return attrs
            .asList()
            .fold(emptyList<Attribute<*>>()) { acc, attr -> attr.fold({ acc }, { acc + it }) }
            .map { it.name to it.value }
            .toMap() as Map<String, Any>
    }

    /** The SDK instance, for callers that read its ids. */
    val cleverTapInstance: Either<Unit, CleverTapAPI>
        get() = cleverTapManager.getCleverTap().toEither()

    /**
     * Maps the SDK instance to its cleverTapID, so a failed fetch becomes the Unit error side.
     */
    override fun getCleverTapId(): Either<Unit, String> {
        val cleverTapId = cleverTapManager.getCleverTap().mapSuccess {
            it.cleverTapID
        }
        return cleverTapId
    }
}

/**
 * Calls f only for Success; any error result is ignored without notice.
 */
private inline fun <E, A> Result<E, A>.onSuccess(f: (A) -> Unit) {
    if (this is Result.Success) f(value)
}

/**
 * Maps the success value, then converts to Either, keeping the error type E unchanged.
 */
private inline fun <E, A, B> Result<E, A>.mapSuccess(f: (A) -> B): Either<E, B> = map(f).toEither()

/** The id when it has text, else none. */
private fun String?.nonBlankOrNull(): Option<String> = Option.fromNullable(this?.takeIf { it.isNotBlank() })
