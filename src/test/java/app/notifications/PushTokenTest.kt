/*
 * Starts a RestServer on the port of BuildConfig.BASE_URL, so the network module's clients reach
 * it without changes. It signs a user in through BackendClient and gives Koin a TokenProvider that
 * returns that user's token. The NotificationRepository, resolved from the network, preferences,
 * common and notifications modules, then sends a push token, and the test reads it back from the
 * backend's user record.
 */
package app.notifications

import app.config.AppPackageProvider
import app.modules.AppModules as CommonModule
import app.network.auth.TokenProvider
import app.notification.intent.NotificationIntentProvider
import app.notification.policy.NotificationRepository
import app.notifications.di.NotificationsModule
import app.prefs.di.PreferencesModule
import app.text.TextProvider
import arrow.core.Either
import com.obromex.guardians.BuildConfig
import core.result.Result
import kotlinx.coroutines.runBlocking
import network.di.NetworkModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.RestServer
import usecase.error.UseCaseError

/**
 * The push token the app is handed (as the messaging service's onNewToken passes it) reaches the
 * backend through the notifications module's repository, on the signed-in user's account.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    private val backend = Backend()
    /**
     * start's returned port is not needed, since the port is taken from BASE_URL.
     */
    private val server = RestServer(backend, BuildConfig.BASE_URL.toHttpUrl().port).also { it.start() }

    @After
    fun stop() = server.stop()

    @Test
    fun `a new push token is saved on the user's account`() = runBlocking {
        // trimEnd('/') gives the base with no trailing slash, the same form used elsewhere.
        val signIn = BackendClient(BuildConfig.BASE_URL.trimEnd('/')).signIn("7700900002")
        val session = module {
            single<TokenProvider> {
                object : TokenProvider {
                    /**
                     * Always returns the signed-in token; refreshing and requesting a new token
                     * fail, so no other token is ever used.
                     */
                    override suspend fun getToken(): Result<Unit, String> = Result.Success(signIn.token!!)
                    override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
                    override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
                }
            }
            single<TextProvider> { AppPackageProvider }
            single<NotificationIntentProvider> {
                object : NotificationIntentProvider {
                    /**
                     * error() throws if a notification intent is asked for; this flow is not
                     * expected to build one.
                     */
                    override fun getPendingIntent(context: android.content.Context) = error("no notification here")
                }
            }
        }
        val koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(NetworkModule.instance, PreferencesModule.preferencesModule, CommonModule.module, NotificationsModule, session)
        }.koin

        // The repository answers Right with the token it sent.
        assertEquals(Either.Right("push-1"), koin.get<NotificationRepository>().execute("push-1"))
        // userID from the sign-in answer names the account whose stored pushToken must now be
        // "push-1".
        assertEquals("push-1", backend.user(signIn.map["userID"] as String).pushToken)
    }
}
