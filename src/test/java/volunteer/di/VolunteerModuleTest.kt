package volunteer.di

import app.analytics.volunteer.VolunteerAnalytics
import app.coroutines.CoroutineContexts
import app.coroutines.DefaultCoroutineContexts
import app.network.auth.TokenProvider
import app.prefs.di.PreferencesModule
import app.volunteers.domain.FetchVolunteersCount
import app.volunteers.domain.HasCompletedProfile
import app.volunteers.domain.SetNotificationsEnabled
import arrow.core.Either
import b.a.a.f0.a.di.RemoteConfigModule
import com.obromex.guardians.BuildConfig
import core.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.di.NetworkModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.RestServer
import usecase.error.UseCaseError

/** The volunteer module's use cases against the backend replacement, through the app's VolunteerApi. */
@RunWith(RobolectricTestRunner::class)
class VolunteerModuleTest {
    private val server = RestServer(Backend(), BuildConfig.BASE_URL.toHttpUrl().port)
    private val client = BackendClient("http://127.0.0.1:${server.start()}")
    private var token = client.signIn("7700900501").token!!
    private val counts = mutableListOf<Int>()

    // What modules outside the build provide: the contexts, the access token and the volunteer analytics.
    private val outside = module {
        single<CoroutineContexts> { DefaultCoroutineContexts }
        single<TokenProvider> {
            object : TokenProvider {
                override suspend fun getToken(): Result<Unit, String> = Result.Success(token)
                override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
                override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
            }
        }
        single<VolunteerAnalytics> {
            object : VolunteerAnalytics {
                override fun logVolunteerCount(count: Int) { counts += count }
                override fun logEmergencyUserActivity(action: app.analytics.volunteer.VolunteerAction) = Unit
                override fun logVolunteerActivity(action: app.analytics.volunteer.VolunteerAction) = Unit
            }
        }
    }

    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(outside, NetworkModule.instance, PreferencesModule.preferencesModule, RemoteConfigModule.remoteConfigModule, VolunteerModule.volunteerModule)
    }.koin

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun `joining the community is read back, and another user's count includes it and is logged`() = runBlocking(Dispatchers.IO) {
        assertEquals(Either.Right(Unit), koin.get<SetNotificationsEnabled>()(true))
        assertEquals(Either.Right(true), koin.get<HasCompletedProfile>()(Unit))
        token = client.signIn("7700900502").token!!
        assertEquals(Either.Right(1), koin.get<FetchVolunteersCount>()(Unit))
        assertEquals(listOf(1), counts)
    }
}
