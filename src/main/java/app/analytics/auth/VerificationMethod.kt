/*
 * Closed set of verification methods, each a singleton carrying a fixed lowercase string key as
 * its identifier.
 */
package app.analytics.auth

sealed class VerificationMethod(val key: String) {
    object Truecaller : VerificationMethod("truecaller")
    object Otp : VerificationMethod("otp")
    object CallDrop : VerificationMethod("call_drop")
    object AlreadyVerified : VerificationMethod("already_verified")
    object Firebase : VerificationMethod("firebase")
}
