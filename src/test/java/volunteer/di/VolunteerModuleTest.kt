/*
 * Starts the backend replacement, signs in a first user and starts Koin with the volunteer module
 * plus two test bindings: the app's VolunteerApi, and a VolunteerAnalytics that records each
 * logged count. The API's interceptor reads the token field on every request, so reassigning it
 * switches which user the following calls act as. The test enrolls the first user, switches to a
 * second and expects that user to see a count of one, logged once.
 */
package volunteer.di

import app.analytics.volunteer.VolunteerAction
import app.analytics.volunteer.VolunteerAnalytics
import app.volunteers.domain.FetchVolunteersCount
import app.volunteers.domain.HasCompletedProfile
import app.volunteers.domain.SetNotificationsEnabled
import app.volunteers.remote.VolunteerApi
import arrow.core.Either
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.RestServer

/** The volunteer module's use cases and repositories against the backend replacement, through the app's VolunteerApi. */
@RunWith(RobolectricTestRunner::class)
class VolunteerModuleTest {
    private val server = RestServer(Backend(), 0)
    private val base = "http://127.0.0.1:${server.start()}"
    private val client = BackendClient(base)
    /**
     * A var so the test can change users midway; nothing else needs rebuilding because requests
     * read it when they are sent.
     */
    private var token = client.signIn("7700900501").token!!
    private val counts = mutableListOf<Int>()

    // The app's VolunteerApi on the signed-in user's token, and the volunteer analytics.
    private val outside = module {
        factory<VolunteerApi> {
            Retrofit.Builder().baseUrl(base)
                .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("X-Auth-Token", "Bearer $token").build()) }.build())
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build().create(VolunteerApi::class.java)
        }
        single<VolunteerAnalytics> {
            object : VolunteerAnalytics {
                override fun logVolunteerCount(count: Int) { counts += count }
                override fun logEmergencyUserActivity(action: VolunteerAction) = Unit
                override fun logVolunteerActivity(action: VolunteerAction) = Unit
            }
        }
    }

    /**
     * Koin starts as each test instance is built and is stopped in stop(); otherwise the next
     * test's startKoin would fail, since a Koin application would already be running.
     */
    private val koin = startKoin { modules(VolunteerModule.volunteerModule, outside) }.koin

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun `joining the community is read back, and another user's count includes it and is logged`() = runBlocking(Dispatchers.IO) {
        assertEquals(Either.Right(Unit), koin.get<SetNotificationsEnabled>()(true))
        assertEquals(Either.Right(true), koin.get<HasCompletedProfile>()(Unit))
        // From here every request carries the second user's token, so the count is read as someone
        // other than the volunteer who enrolled.
        token = client.signIn("7700900502").token!!
        assertEquals(Either.Right(1), koin.get<FetchVolunteersCount>()(Unit))
        // The fetched count of 1 must also have reached the recording analytics, exactly once.
        assertEquals(listOf(1), counts)
    }
}
