/*
 * Runs the places use cases of GeofenceModule, together with NetworkModule and DatabaseModule,
 * against an in-process Backend served on the port of BuildConfig.BASE_URL, so the app's network
 * stack reaches it without any change. The outside module supplies the session, a fixed access
 * token and a WorkScheduler that records one-time work into enqueued. Koin is started for each
 * test instance, and stop() stops it together with the server and the GeofencingHost state. The
 * tests follow save, backend fetch, Room mirror and delete; a save that can't reach the server;
 * and update, geofence registration, a dwell trigger and the queued work.
 */
package app.geofence

import android.location.Location
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import app.coroutines.CoroutineContexts
import app.coroutines.DefaultCoroutineContexts
import app.database.module.DatabaseModule
import app.geofence.domain.DeletePlace
import app.geofence.domain.GetLocalSavedPlaces
import app.geofence.domain.GetSavedPlaces
import app.geofence.domain.SavePlace
import app.geofence.domain.SavedPlacesFlowUseCase
import app.geofence.domain.UpdatePlace
import app.geofencing.di.GeofenceModule
import app.network.auth.TokenProvider
import app.place.tag.Place
import app.work.WorkScheduler
import arrow.core.Either
import auth.session.api.SessionReader
import auth.session.model.UserSession
import com.google.android.gms.location.Geofence
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.obromex.guardians.BuildConfig
import core.result.Result
import host.playservices.GeofencingHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.di.NetworkModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.RestServer
import usecase.error.UseCaseError

/**
 * The places module's use cases against the backend replacement, through the app's PlacesService
 * and adapters, the Room store and the geofencing host.
 */
@RunWith(RobolectricTestRunner::class)
class SavedPlacesTest {
    private val backend = Backend()
    /**
     * Reuses the port of BASE_URL so that requests built by NetworkModule land on this server.
     */
    private val server = RestServer(backend, BuildConfig.BASE_URL.toHttpUrl().port)
    /**
     * Signs in once at construction; the userID and token of this response feed the session
     * reader, the token provider and the checks.
     */
    private val signIn = BackendClient("http://127.0.0.1:${server.start()}").signIn("7700900301")
    /**
     * Holds every one-time request passed to enqueueUniqueWork, as tag, policy and request.
     */
    private val enqueued = mutableListOf<Triple<String, ExistingWorkPolicy, OneTimeWorkRequest>>()

    // What modules outside the build provide: the session, the access token and the work queue.
    private val outside = module {
        single<CoroutineContexts> { DefaultCoroutineContexts }
        single<SessionReader> {
            object : SessionReader {
                /**
                 * Always returns the signed-in user's id, so every use case acts for that one
                 * user.
                 */
                override suspend fun execute(params: Unit): Either<UseCaseError, UserSession> =
                    Either.Right(UserSession(userId = Either.Right(signIn.map["userID"] as String)))
            }
        }
        single<TokenProvider> {
            object : TokenProvider {
                /**
                 * getToken always returns the sign-in token, and both refresh paths fail with
                 * NotAuthorized, so no call can switch to another token.
                 */
                override suspend fun getToken(): Result<Unit, String> = Result.Success(signIn.token!!)
                override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
                override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
            }
        }
        single<WorkScheduler> {
            object : WorkScheduler {
                override fun enqueueUniqueWork(workRequest: OneTimeWorkRequest, tag: String, existingWorkPolicy: ExistingWorkPolicy): ListenableFuture<Void> {
                    enqueued += Triple(tag, existingWorkPolicy, workRequest)
                    // Records the call and returns a future that is already complete.
                    return Futures.immediateFuture(null)
                }
                /**
                 * The other scheduler methods throw NotImplementedError, so any unexpected call
                 * fails the test.
                 */
                override fun enqueueUniquePeriodicWork(workRequest: PeriodicWorkRequest, tag: String, existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy) = throw NotImplementedError()
                override fun scheduleAlarm(intent: android.content.Intent, flags: Int, milliseconds: Long) = throw NotImplementedError()
                override fun cancelUniqueWork(tag: String) = throw NotImplementedError()
                override fun cancelAlarm(intent: android.content.Intent) = throw NotImplementedError()
            }
        }
    }

    /**
     * startKoin registers a global instance and fails if one is already running, which is why
     * stop() must call stopKoin after each test.
     */
    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(outside, NetworkModule.instance, DatabaseModule.databaseModule, GeofenceModule.geofenceModule)
    }.koin

    /**
     * An unsaved place; the save fills in its placeId, which the first test copies in before
     * comparing.
     */
    private val home = Place(null, 0, "Home", 51.5007, -0.1246, "Westminster", null, true, 120.0)

    @After
    fun stop() {
        stopKoin()
        runCatching { server.stop() }
        // Clears the geofences registered in GeofencingHost so they don't leak into the next test.
        GeofencingHost.reset()
    }

    @Test
    fun `a saved place reaches the backend and comes back decoded, and a delete removes it there`() = runBlocking(Dispatchers.IO) {
        // The cast throws if the save returns Left, which fails the test there.
        val saved = (koin.get<SavePlace>()(home) as Either.Right).value
        // Apart from the new placeId, the place coming back must equal the one that was sent.
        assertEquals(home.copy(placeId = saved.placeId!!), saved)

        // The list is fetched from GET /v0/places and mirrored in Room.
        assertEquals(Either.Right(listOf(saved)), koin.get<GetSavedPlaces>()(Unit))
        // single() fails unless Room holds exactly one row after the fetch.
        val stored = (koin.get<GetLocalSavedPlaces>()(Unit) as Either.Right).value.single()
        // The Room row has a local id that the decoded place lacks, so that id is cleared before
        // comparing.
        assertEquals(saved, stored.copy(id = null))
        // The flow for this user's id must emit the same single row on its first emission.
        assertEquals(listOf(stored), koin.get<SavedPlacesFlowUseCase>().invoke(signIn.map["userID"] as String).first())

        assertTrue(koin.get<DeletePlace>()(stored) is Either.Right)
        // Checks the backend itself: the user's places map must be empty after the delete.
        assertEquals(emptyMap<String, Any>(), backend.places(backend.user(signIn.map["userID"] as String)))
        assertEquals(Either.Right(emptyList<Place>()), koin.get<GetLocalSavedPlaces>()(Unit))
    }

    @Test
    fun `a place the backend can't take is not stored`() = runBlocking(Dispatchers.IO) {
        // With the server stopped, the save must fail, and Room must stay empty, so nothing is
        // stored before the backend accepts it.
        server.stop()
        assertTrue(koin.get<SavePlace>()(home) is Either.Left)
        assertEquals(Either.Right(emptyList<Place>()), koin.get<GetLocalSavedPlaces>()(Unit))
    }

    @Test
    fun `an updated place registers its geofence, and dwelling there queues the location update`() {
        // The results of the save and the update are not checked; only the Room row read in
        // between is kept.
        val stored = runBlocking(Dispatchers.IO) {
            koin.get<SavePlace>()(home)
            val stored = (koin.get<GetLocalSavedPlaces>()(Unit) as Either.Right).value.single()
            koin.get<UpdatePlace>()(stored.copy(tag = "Home sweet home"))
            stored
        }
        // After the update, the geofence ids registered with GeofencingHost must be exactly this
        // place's id.
        assertEquals(setOf(stored.placeId), GeofencingHost.geofenceIds())

        val here = Location("fused").apply { latitude = home.latitude; longitude = home.longitude }
        // Fires a dwell transition at Home's own coordinates; trigger must return true.
        assertTrue(GeofencingHost.trigger(RuntimeEnvironment.getApplication(), stored.placeId!!, Geofence.GEOFENCE_TRANSITION_DWELL, here))
        // Runs the tasks posted to the main looper so that the event handling finishes before
        // enqueued is read.
        ShadowLooper.idleMainLooper()
        // single() fails unless exactly one request was queued.
        val (name, policy, request) = enqueued.single()
        assertEquals("geofence_event_location_update", name)
        assertEquals(ExistingWorkPolicy.APPEND, policy)
        // The default of -1 makes a missing geofence_transition input fail the check.
        assertEquals(Geofence.GEOFENCE_TRANSITION_DWELL, request.workSpec.input.getInt("geofence_transition", -1))
    }
}
