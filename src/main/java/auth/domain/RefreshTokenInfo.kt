package auth.domain

/**
 * The tokens a refresh (or legacy fetch) hands out: the new access token and refresh token.
 */
data class RefreshTokenInfo(val token: String, val refreshToken: String)
