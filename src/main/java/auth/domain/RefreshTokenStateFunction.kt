/*
 * Implements Function1 so the authenticator can serve wherever a function from the network
 * AuthState to Unit is expected.
 */
package auth.domain

import app.network.auth.AuthState as RefreshTokenState

/**
 * Forwards refresh-token state changes to [RequestAuthenticatorImpl.setRefreshTokenState].
 */
class RefreshTokenStateFunction(private val authenticator: RequestAuthenticatorImpl) : Function1<RefreshTokenState, Unit> {
    override fun invoke(p1: RefreshTokenState) {
        authenticator.setRefreshTokenState(p1)
    }
}
