/*
 * Builds the guardian module's troubleshoot view model with real battery and string objects over
 * Robolectric, plus a location monitor proxy whose last location each test sets before loading.
 * loadItems starts a load and waits for the first finished state that carries items. The tests
 * read the battery item first and the location settings item second. One test leaves battery
 * optimisation on and makes the location settings unmet; the other exempts the app from
 * optimisation and keeps the default location answer. Each then checks the statuses and offered
 * actions of those two items.
 */
package app.places.troubleshoot

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import app.alretra.DebugBuildInfo
import app.battery.BatteryChecker
import app.battery.BatteryCheckerImpl
import app.build.BuildInfo
import app.config.AppPackageProvider
import app.coroutines.CoroutineContexts
import app.coroutines.DefaultCoroutineContexts
import app.di.modules2.GuardianModule
import app.error.handler.ErrorHandler
import app.error.handler.ImageLoader
import app.feedback.manager.InAppReviewService
import app.locale.LocalizedStrings
import app.locale.LocalizedStringsImpl
import app.location.LocationFailure
import app.location.LocationResult2
import app.location.UserLocationSuccess
import auth.session.api.SessionEvent
import auth.session.api.SessionEventSource
import com.obromex.guardians.troubleshoot.R
import core.result.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import location.monitor.LocationMonitor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The "Get help" list from the troubleshoot view model of the guardian module (modules2): which
 * checks fail (battery optimisation, location settings) and the fix each failed check offers.
 */
@RunWith(RobolectricTestRunner::class)
class TroubleshootTest {
    private val context = RuntimeEnvironment.getApplication()

    // The device's last location, as the location host would answer.
    private var lastLocation: Result<LocationResult2, UserLocationSuccess> = Result.Success(UserLocationSuccess(null))

    /**
     * Starts the global Koin, which stop() tears down after each test.
     */
    private val koin = startKoin {
        androidContext(context)
        modules(GuardianModule.guardianModule, module {
            single<CoroutineContexts> { DefaultCoroutineContexts }
            single<ErrorHandler> { ImageLoader() }
            single<SessionEventSource> { object : SessionEventSource { override fun events() = emptyFlow<SessionEvent>() } }
            single<LocalizedStrings> { LocalizedStringsImpl(context) }
            single<BuildInfo> { DebugBuildInfo }
            // The real checker asks the shadowed PowerManager whether AppPackageProvider's package
            // is exempt, which the second test sets.
            single<BatteryChecker> { BatteryCheckerImpl(context, AppPackageProvider) }
            single<InAppReviewService> { unused() }
            single<LocationMonitor> {
                // Answers getLastLocation with the current lastLocation, read on each call, and
                // answers null for every other method.
                Proxy.newProxyInstance(LocationMonitor::class.java.classLoader, arrayOf(LocationMonitor::class.java)) { _, method, _ ->
                    if (method.name == "getLastLocation") lastLocation else null
                } as LocationMonitor
            }
        })
    }.koin

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Fetches the view model and starts the load, then waits at most 5000 ms for the first state
     * that has finished loading and carries items; a timeout throws.
     */
    private fun loadItems(): List<TroubleshootItem> = runBlocking {
        val viewModel = koin.get<TroubleshootViewModel>()
        viewModel.loadTroubleshootItems()
        withTimeout(5000) {
            viewModel.stateHolder.stateFlowFor(TroubleshootViewState::class).first { !it.isLoading && it.troubleshootItems != null }
        }.troubleshootItems!!
    }

    @Test
    fun `battery optimisation on and unmet location settings fail both checks with their fixes`() {
        // An immutable activity intent serves as the resolution the location settings failure
        // carries, so the test can compare it with the item's state.
        val settings = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        lastLocation = Result.Failure(LocationResult2.SettingsNotSatisfied(LocationFailure.LocationSettingsNotSatisfied(settings, null)))

        val items = loadItems()
        val battery = items[0] as IgnoreBatteryOptimizationsItem
        val location = items[1] as LocationSettingsItem
        // The list is expected to hold eight items, with the two checked ones first.
        assertEquals(8, items.size)
        assertEquals(Result.Success(TroubleshootEvent.RetryEvent), battery.status)
        // The failing battery check offers a turn-off action; the unmet location settings offer a
        // turn-on action that resolves through the same pending intent.
        assertEquals(R.string.turn_off, (battery.getAction() as Result.Success).value.text)
        assertTrue(battery.resolution is Result.Success)
        assertEquals(ItemState.ResolvableError(Result.Success(settings)), location.state)
        assertEquals(R.string.turn_on_location, (location.getAction() as Result.Success).value.text)
    }

    @Test
    fun `battery optimisation ignored and a location found pass both checks`() {
        // Marks the app's package as ignoring battery optimisations, so the real battery checker
        // passes.
        shadowOf(context.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(AppPackageProvider.getText(), true)

        val items = loadItems()
        val battery = items[0] as IgnoreBatteryOptimizationsItem
        val location = items[1] as LocationSettingsItem
        assertEquals(listOf(Result.Success(TroubleshootEvent.ResolvedEvent), Result.Success(TroubleshootEvent.ResolvedEvent)), listOf(battery.status, location.status))
        // A passing battery check is expected to offer no action, Failure(Unit), and the location
        // item is expected to stay Unspecified.
        assertEquals(listOf(Result.Failure(Unit), ItemState.Unspecified), listOf(battery.getAction(), location.state))
    }

    /** A dependency the load does not reach. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
