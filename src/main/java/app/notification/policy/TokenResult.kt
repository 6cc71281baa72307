/*
 * Outcome of a token lookup: either a token string or a failure.
 */
package app.notification.policy

sealed class TokenResult {
    data class Success(val token: String) : TokenResult()
    object Failure : TokenResult()
}
