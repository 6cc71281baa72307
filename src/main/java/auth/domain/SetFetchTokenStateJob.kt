/*
 * Pushes a fixed VerificationState into the authenticator's fetchState through a suspending emit.
 */
package auth.domain

import app.auth.model.VerificationState

class SetFetchTokenStateJob (private val authenticator: RequestAuthenticatorImpl, private val tokenState: VerificationState) {
    suspend fun run() {
        authenticator.fetchState.emit(tokenState)
    }
}
