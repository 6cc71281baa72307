/*
 * Sealed root of the verification-info variants, so when-expressions over them can be exhaustive.
 */
package app.auth.model

sealed class VerificationInfo
