/*
 * Implements the auth analytics calls by building one Loggable event per call and passing it, with
 * the analytics target, to logEvent. Most calls map straight to an event. logLoginAttempted first
 * normalises the identity inside a job started on this class's own CoroutineScope, which is built
 * from the provider's uiContext. trackTruecallerPresence is routed through logLoginAttempted, so
 * both calls produce the same Login_Attempted event.
 */
package app.analytics.auth

import app.analytics.AnalyticsTarget
import app.analytics.logEvent
import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import app.guardians.map2.BitmapUtils
import app.parseIdentity
import arrow.core.Either
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class AuthAnalyticsImpl(
    private val analytics: AnalyticsTarget,
    private val coroutineContextProvider: CoroutineContexts
) : AuthAnalytics, CoroutineScope {

    /**
     * Scope behind the CoroutineScope implementation; the startJob call in logLoginAttempted runs
     * against its context.
     */
    private val scope = CoroutineScope(coroutineContextProvider.uiContext)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun logAuthStateChanged() {
        logEvent(UserLoggedOutByTokenExpiry, analytics)
    }

    override fun logLegacyTokenMigrationStarted() {
        logEvent(UserLoggedOut, analytics)
    }

    override fun logLegacyTokenMigrationSuccess() {
        logEvent(LegacyTokenMigrationSuccess, analytics)
    }

    override fun logLegacyTokenMigrationFailed(message: String) {
        logEvent(LegacyTokenMigrationFailed(message), analytics)
    }

    override fun logRefreshTokenFailed(message: String, statusCode: Int) {
        logEvent(RefreshTokenFailed(message, statusCode), analytics)
    }

    /**
     * The phone number is used as the identity. A null tuid becomes an empty uniqueId because
     * LoginAttempted needs a non-null String.
     */
    override fun trackTruecallerPresence(method: LoginMethod, installed: Boolean, phoneNumber: String?, tuid: String?) =
        logLoginAttempted(method, installed, phoneNumber, tuid.orEmpty())

    override fun logLoginAttempted(
        method: LoginMethod,
        isTCAppInstalled: Boolean,
        identity: String?,
        uniqueId: String
    ) {
        // Identity formatting and the logEvent call both sit inside startJob, so the event is
        // built from within that job rather than directly in this call.
        startJob {
            // A parsed identity gets a leading '+' before verification; any failure logs an empty identity.
            val parsed = parseIdentity(identity)
            val verified = when (parsed) {
                is Either.Right -> {
                    // The Right value must be a String; any other type makes this cast throw
                    // inside the job. For example, Right("919876543210") becomes "+919876543210"
                    // before verification, while "+919876543210" is left as it is.
                    val raw = parsed.value as String
                    val prefixedRaw = if (raw.startsWith("+")) raw else "+$raw"
                    BitmapUtils.verifyPhoneNumber(prefixedRaw)
                }
                is Either.Left -> parsed
            }
            // A Right from verification supplies the logged identity and a Left gives "", so a
            // failed parse or verification still logs the attempt.
            val formattedIdentity = when (verified) {
                is Either.Right -> verified.value
                is Either.Left -> ""
            } as String

            logEvent(
                LoginAttempted(
                    method = method,
                    isTCAppInstalled = isTCAppInstalled,
                    identity = formattedIdentity,
                    uniqueId = uniqueId
                ),
                analytics
            )
        }
    }

    override fun logLoginProgress(method: LoginMethod, action: LoginAction) {
        logEvent(LoginProgress(method, action), analytics)
    }

    override fun logLoginCompleted(method: VerificationMethod, isAutoDetected: Boolean) {
        logEvent(LoginCompleted(method, isAutoDetected), analytics)
    }

    override fun logLoginFailed(
        loginMethod: LoginMethod,
        verificationMethod: VerificationMethod,
        errorType: Int,
        errorMessage: String
    ) {
        logEvent(LoginFailed(loginMethod, verificationMethod, errorType, errorMessage), analytics)
    }
}
