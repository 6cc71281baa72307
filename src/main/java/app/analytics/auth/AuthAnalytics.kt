/*
 * Declares the analytics calls for sign-in and token handling: login attempts, progress,
 * completion and failure, legacy token migration outcomes, refresh-token failures and auth state
 * changes.
 */
package app.analytics.auth

interface AuthAnalytics {

    fun logAuthStateChanged()

    /** Records the sign-in method and whether the verification app is installed. */
    fun trackTruecallerPresence(method: LoginMethod, installed: Boolean, phoneNumber: String?, tuid: String?)

    // Legacy token logging
    fun logLegacyTokenMigrationStarted()
    fun logLegacyTokenMigrationSuccess()
    fun logLegacyTokenMigrationFailed(message: String)

    fun logRefreshTokenFailed(message: String, statusCode: Int)

    // Login logging
    fun logLoginAttempted(
        method: LoginMethod,
        isTCAppInstalled: Boolean,
        identity: String?,
        uniqueId: String,
    )

    fun logLoginProgress(method: LoginMethod, action: LoginAction)
    fun logLoginCompleted(method: VerificationMethod, isAutoDetected: Boolean)
    /**
     * Takes both the login method and the verification method, so each failure report carries
     * both, along with a numeric error type and a message.
     */
    fun logLoginFailed(
        loginMethod: LoginMethod,
        verificationMethod: VerificationMethod,
        errorType: Int,
        errorMessage: String,
    )
}
