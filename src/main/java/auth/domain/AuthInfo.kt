/*
 * Holds the user id, existing flag and both tokens that requestAuth returns.
 */
package auth.domain

data class AuthInfo(
    val userId: String,
    val existing: Boolean,
    val token: String,
    val refreshToken: String)
