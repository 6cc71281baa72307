package app.start

import app.guardians.credentials.Credentials
import app.guardians.credentials.UserCredentials
import app.session.repository.SessionStore
import app.user.upload.UserLookupOperation
import arrow.core.Either
import auth.session.model.AuthState
import auth.session.model.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import stubs.backend.BackendClient

/**
 * Stores what a sign-in of [phone] ([reply], the backend's answer) leaves: the session, the tokens
 * through the app's Credentials and, with [lookup], the user the profile lookup stores (the user
 * needs a profile on the backend). The calls run off the main thread while it idles, as the
 * authenticator answers through it.
 */
fun storeSignIn(reply: BackendClient.Reply, userId: String, phone: String, lookup: Boolean = true) {
    val koin = GlobalContext.get()
    val token = reply.token!!
    runBlocking {
        koin.get<SessionStore>().saveSession(UserSession(AuthState.AUTHENTICATED, Either.Right(token),
            userId = Either.Right(userId), phoneNumber = Either.Right(phone)))
    }
    val stored = CoroutineScope(Dispatchers.IO).async {
        koin.get<Credentials>().setCredentials(UserCredentials(Either.Right(token), Either.Right(reply.map["refreshToken"] as String)))
        if (lookup) koin.get<UserLookupOperation>().execute(userId)
    }
    idleUntil { stored.isCompleted }
}
