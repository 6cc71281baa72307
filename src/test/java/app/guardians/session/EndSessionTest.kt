/*
 * Resolves SessionRepositoryContract from the app module, with each collaborator it touches
 * replaced by a dynamic proxy. Each proxy appends the name of every method it receives to calls.
 * endSession builds a fresh Koin application per call, runs execute and returns its Either, and
 * the tests compare calls with the expected order. Passing a method name as failing makes the
 * proxies throw on that name, which shows that nothing runs after the failing step.
 */
package app.guardians.session

import app.di2.AppModuleBuilder
import app.geofence.domain.DeleteLocalSavedPlaces
import app.geofence.domain.GeofencingApi
import app.guardian.GuardianRepository
import app.guardian.stream.GuardianSendStream
import app.guardians.credentials.Credentials
import app.guardians.domain.GuardiansReset
import app.guardians.status.GuardiansStatusManager
import app.invitations.DeleteAllInvitations
import app.location.activity2.ClearLocationUseCase
import app.location.sharing.SafetyStreamRepository
import app.presence.MotionSource
import app.safety.domain.PowerSaveModeNotifiedUseCase
import app.session.SessionRepositoryContract
import app.sync.scheduler.state.LocationScheduler
import app.user.upload.DeleteUserOperation
import app.widget.core.ShortcutsController
import app.widget.core.WidgetUpdater
import arrow.core.Either
import auth.session.api.SessionWriter
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Ending the session, as the app module builds it: the stored user goes, the safety services and
 * streams stop, the location, invitations, guardians, geofences, places, session and credentials are
 * cleared, then shortcuts, widgets and volunteer state; the first step that fails ends it. The parts
 * it stops have recording stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class EndSessionTest {

    /**
     * All proxies append here in call order. Names repeat, such as invoke for every use case, so
     * only the position tells the steps apart.
     */
    private val calls = mutableListOf<String>()

    private fun endSession(failing: String? = null): Either<*, *> {
        // koinApplication keeps this container out of the global context, so no stopKoin is needed
        // between tests.
        val koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module(false, AppModuleBuilder), module {
                single<DeleteUserOperation> { recording(failing) }
                single<SafetyStreamRepository> { recording(failing) }
                single<LocationScheduler> { recording(failing) }
                single<GuardianSendStream> { recording(failing) }
                single<GuardiansStatusManager> { recording(failing) }
                single<MotionSource> { recording(failing) }
                single<PowerSaveModeNotifiedUseCase> { recording(failing) }
                single<ClearLocationUseCase> { recording(failing) }
                single<DeleteAllInvitations> { recording(failing) }
                single<GuardiansReset> { recording(failing) }
                single<SessionWriter> { recording(failing) }
                single<Credentials> { recording(failing) }
                single<GeofencingApi> { recording(failing) }
                single<ShortcutsController> { recording(failing) }
                single<WidgetUpdater> { recording(failing) }
                single<GuardianRepository> { recording(failing) }
                single<DeleteLocalSavedPlaces> { recording(failing) }
            })
        }.koin
        // runBlocking waits for the whole cleanup, so calls is complete when the assertions read
        // it.
        return runBlocking { koin.get<SessionRepositoryContract>().execute(Unit) }
    }

    /** Records each call by name; each call that gives a result succeeds, and the call named [failing] throws. */
    private inline fun <reified T> recording(failing: String?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            calls += m.name
            // The name is recorded before the throw, so the failing step is the last entry in
            // calls.
            if (m.name == failing) throw IllegalStateException("$failing failed")
            // Methods returning void get null. Every other method, suspend ones included, gets
            // Either.Right(Unit), so callers must accept that value.
            if (m.returnType == Void.TYPE) null else Either.Right(Unit)
        } as T

    @Test
    fun `ending the session clears what the user left and stops sharing, in order`() {
        assertEquals(Either.Right(Unit), endSession())
        // The expected order has 19 calls, including invoke seven times and stop three times; the
        // order is part of the assertion.
        assertEquals(
            listOf("invoke", "checkStatus", "stopMonitoring", "resetState", "cancelPeriodicLocationUpdate", "stop",
                "stopObservingGuardiansStatus", "stop", "invoke", "invoke", "invoke", "invoke", "removeAllGeofences",
                "invoke", "invoke", "clearCredentials", "removeShortcuts", "refresh", "stop"),
            calls
        )
    }

    @Test
    fun `a failing step ends the cleanup there, the credentials kept`() {
        // execute turns the thrown exception into a Left instead of letting it escape.
        assertTrue(endSession(failing = "cancelPeriodicLocationUpdate").isLeft())
        // Nothing after the failing step is called, so credentials are never cleared.
        assertEquals("cancelPeriodicLocationUpdate", calls.last())
    }
}
