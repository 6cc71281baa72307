package app.guardians.credentials

import z.b.a

/**
 * Tokens are held as a<Unit, String> values, not nullable strings.
 */
data class UserCredentials(
    val accessToken: a<Unit, String>,
    val refreshToken: a<Unit, String>
)
