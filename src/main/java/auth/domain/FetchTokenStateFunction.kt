/*
 * Implements Function1 so the authenticator can serve wherever a function from a VerificationState
 * to Unit is expected, holding no state itself.
 */
package auth.domain

import app.auth.model.VerificationState as FetchRefreshTokenState

/**
 * Forwards fetch-token state changes to [RequestAuthenticatorImpl.setFetchTokenState].
 */
class FetchTokenStateFunction(private val authenticator: RequestAuthenticatorImpl) : Function1<FetchRefreshTokenState, Unit> {
    override fun invoke(p1: FetchRefreshTokenState) {
        authenticator.setFetchTokenState(p1)
    }
}
