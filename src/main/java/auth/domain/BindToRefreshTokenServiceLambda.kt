/*
 * Binds to the refresh token service, then starts the job that sends the register-state message.
 * The job is launched only after the bind's await returns, so the message goes out over an
 * established connection.
 */
package auth.domain

import android.content.Intent
import app.coroutines.startJob
import app.guardians.mapping.logLocation
import com.bradanix.auth.domain.RefreshTokenService

class BindToRefreshTokenServiceLambda( private val outerRequestAuthenticator: RequestAuthenticatorImpl) {
suspend operator fun invoke() {
        val service = with(outerRequestAuthenticator) { serviceConnection }
        with(outerRequestAuthenticator) {
            // await suspends until bindAsync reports the connection.
            service.bindAsync(context, Intent(context, RefreshTokenService::class.java))
        }.await()
        logLocation("RequestAuthenticator", "Refresh token service connected")
                // On the main thread, where the reply messenger's handler takes its looper.
        outerRequestAuthenticator.startJob(outerRequestAuthenticator.contextProvider.uiContext) {
            SendRegisterStateMsgJob(outerRequestAuthenticator).run()
        }
    }
}
