/*
 * Runs the add-place view model from the real network, database, geofence and add-place Koin
 * modules against a local REST server, signed in as one user. Every service the save should not
 * touch is a proxy that fails on any call. One test writes form states straight into the view
 * model's state flow and checks whether save is offered after updateSaveState. The other stops the
 * server so the save request cannot reach it, then checks that the form is left ready to resubmit
 * and nothing was tracked. Koin is started globally for each test instance and stopped after each
 * test.
 */
package app.places

import app.analytics.events.places.PlaceActivityAction
import app.analytics.events.places.PlaceActivityTracker
import app.analytics.events.places.PlaceCategory
import app.build.BuildInfo
import app.coroutines.CoroutineContexts
import app.coroutines.DefaultCoroutineContexts
import app.database.module.DatabaseModule
import app.error.handler.ErrorHandler
import app.error.handler.ImageLoader
import app.geofencing.di.GeofenceModule
import app.guardians.places.AddPlaceViewModel
import app.guardians.places.onSavePlaceClicked
import app.locale.LocalizedStrings
import app.maps.settings.MapsSettings
import app.network.auth.TokenProvider
import app.place.tag.HomePlace
import app.places.di.AddPlaceModule
import app.places.state.AddPlaceViewState
import app.places.state.SelectedLocation
import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import auth.session.api.SessionEvent
import auth.session.api.SessionEventSource
import auth.session.api.SessionReader
import auth.session.model.UserSession
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import com.obromex.guardians.BuildConfig
import core.result.Result
import geocoder.GeocoderApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import location.monitor.LocationMonitor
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

/**
 * The add-place form's rules over the places module's use cases and the app's PlacesService, against
 * the backend replacement (the screens' jobs are SavedPlacesScreenTest's).
 */
@RunWith(RobolectricTestRunner::class)
class AddPlaceTest {
    private val backend = Backend()
    /**
     * The server listens on the port of the build's BASE_URL, so the network module's client
     * reaches it.
     */
    private val server = RestServer(backend, BuildConfig.BASE_URL.toHttpUrl().port)
    /**
     * server.start() answers the port used to build the client's URL; the sign-in's response map
     * and token feed the session reader and token provider below.
     */
    private val signIn = BackendClient("http://127.0.0.1:${server.start()}").signIn("7700900302")
    /**
     * Every analytics call is recorded as an action and category pair, so a test can check that
     * none was made.
     */
    private val tracked = mutableListOf<Pair<PlaceActivityAction, PlaceCategory>>()

    // What modules outside the build provide: the session, the access token, place analytics; the
    // map, geocoder, location and remote config services the save does not reach.
    private val outside = module {
        single<CoroutineContexts> { DefaultCoroutineContexts }
        single<ErrorHandler> { ImageLoader() }
        single<SessionEventSource> { object : SessionEventSource { override fun events() = emptyFlow<SessionEvent>() } }
        single<SessionReader> {
            object : SessionReader {
                /**
                 * The user id comes from the sign-in response's userID field; a missing or
                 * non-string value fails the cast when the session is read.
                 */
                override suspend fun execute(params: Unit): Either<UseCaseError, UserSession> =
                    Either.Right(UserSession(userId = Either.Right(signIn.map["userID"] as String)))
            }
        }
        single<TokenProvider> {
            object : TokenProvider {
                /**
                 * Hands out the sign-in token as it is; refreshing or requesting a new token
                 * always fails with NotAuthorized.
                 */
                override suspend fun getToken(): Result<Unit, String> = Result.Success(signIn.token!!)
                override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
                override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Failure(UseCaseError.NotAuthorized)
            }
        }
        single<PlaceActivityTracker> {
            object : PlaceActivityTracker {
                override fun track(action: PlaceActivityAction, label: PlaceCategory) { tracked += action to label }
            }
        }
        // Each of these proxies throws an AssertionError naming the method on any call, so a save
        // that reached one fails the test.
        single<LocationMonitor> { unused() }
        single<GeocoderApi> { unused() }
        single<MapsSettings> { unused() }
        single<LocalizedStrings> { unused() }
        single<RemoteConfigSource> { unused() }
        single<BuildInfo> { unused() }
    }

    /**
     * startKoin sets the global Koin, which is why stop() must call stopKoin before the next test
     * instance starts a new one.
     */
    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(outside, NetworkModule.instance, DatabaseModule.databaseModule, GeofenceModule.geofenceModule, AddPlaceModule)
    }.koin

    private val viewModel = koin.get<AddPlaceViewModel>()
    /**
     * The tests set this flow's value directly to stand for what the user entered.
     */
    private val states = viewModel.stateHolder.stateFlowFor(AddPlaceViewState::class)

    @After
    fun stop() {
        stopKoin()
        // The second test has already stopped the server, so a second stop is allowed to fail
        // here.
        runCatching { server.stop() }
    }

    @Test
    fun `save is offered only for a chosen tag at a located address`() {
        // A tag is chosen but there is no location yet, so updateSaveState is expected to leave
        // save off.
        states.value = AddPlaceViewState(placesTag = Some(HomePlace("Home")))
        viewModel.updateSaveState()
        assertEquals(Some(false), states.value.enableSaveCTA)

        // With a tag and a located address, save is expected on; clearing the tag afterwards turns
        // it off again.
        states.value = states.value.copy(location = Some(SelectedLocation(latitude = 51.5007, longitude = -0.1246, address = "Westminster")))
        viewModel.updateSaveState()
        assertEquals(Some(true), states.value.enableSaveCTA)

        states.value = states.value.copy(placesTag = None)
        viewModel.updateSaveState()
        assertEquals(Some(false), states.value.enableSaveCTA)
    }

    @Test
    fun `a save the backend refuses leaves the form to resubmit`() = runBlocking(Dispatchers.IO) {
        // With the server stopped, the save request has nowhere to go, so the save is expected to
        // fail.
        server.stop()
        states.value = AddPlaceViewState(placesTag = Some(HomePlace("Home")), location = Some(SelectedLocation(latitude = 51.5007, longitude = -0.1246, address = "Westminster")))
        viewModel.onSavePlaceClicked(addAlert = true)

        // The expected outcome: loading has ended, the alert choice of the failed save is kept,
        // and no place activity was tracked.
        assertEquals(Some(false), states.value.isLoading)
        assertEquals(Some(true), states.value.alertGuardians)
        assertEquals(emptyList<Any>(), tracked)
    }

    /** A service the save never calls. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> throw AssertionError("unexpected ${m.name}") } as T
}
