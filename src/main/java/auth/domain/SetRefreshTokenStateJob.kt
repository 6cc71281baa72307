/*
 * Pushes a fixed AuthState into the authenticator's refreshState through a suspending emit.
 */
package auth.domain

import app.network.auth.AuthState

class SetRefreshTokenStateJob(
    private val authenticator: RequestAuthenticatorImpl,
    private val tokenInfo: AuthState,
) {
    suspend fun run() {
        authenticator.refreshState.emit(tokenInfo)
    }
}
