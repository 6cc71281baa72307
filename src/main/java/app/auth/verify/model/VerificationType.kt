/*
 * Lists the ways a user's verification can have been carried out.
 */
package app.auth.verify.model

enum class VerificationType {
    NON_TC_USER_VERIFICATION,
    TC_USER_VERIFICATION,
    FIREBASE_PHONE_AUTH_USER_VERIFICATION,
}
