package app.safety.state

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import app.locale.di.LocaleModule
import app.prefs.di.PreferencesModule
import app.presentation.appstate.AppState
import app.presentation.appstate.AppStateObserver
import app.presentation.appstate.BackgroundAppState
import app.presentation.appstate.ForegroundAppState
import arrow.core.Option
import com.bradanix.safety.service.DelegateService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The main process's binder (GuardiansApp binds it): as the app goes to the foreground and back,
 * its state reaches the delegate service of the safety process, which sets the safety state there.
 * The app's state comes from a plain observer here (the app's own tracks each change in the remote
 * reports, which keep one store per process).
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationBinderTest {

    /** The safety process's store, which the delegate service writes. */
    private val safetyProcess = object : SafetyStateWriter {
        val states = mutableListOf<SyncState>()
        override fun updateState(state: SyncState) { states += state }
    }

    private val appState = object : AppStateObserver {
        val state = MutableStateFlow<AppState>(BackgroundAppState)
        override fun register(application: Application) = Unit
        override fun appStateFlow() = state
        override fun appStateObservable(): Option<AppState> = Option(state.value)
    }

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun `the app's foreground and background reach the delegate service`() {
        val app = RuntimeEnvironment.getApplication() as Application
        stopKoin()
        startKoin { androidContext(app); modules(LocaleModule.module, PreferencesModule.preferencesModule, module { single<SafetyStateWriter> { safetyProcess } }) }
        val service = Robolectric.buildService(DelegateService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DelegateService::class.java), service.onBind(DelegateService.createIntent(app))
        )

        CacheManager(appState, SafetyStateStore).bind(app)
        shadowOf(Looper.getMainLooper()).idle()
        appState.state.value = ForegroundAppState
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ActiveState, runBlocking { SafetyStateStore.getState() })
        appState.state.value = BackgroundAppState
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(InactiveState, runBlocking { SafetyStateStore.getState() })
        // Background at the start (from the flow and again on connection), then the two changes.
        assertEquals(listOf<SyncState>(ActiveState, InactiveState), safetyProcess.states.dropWhile { it == InactiveState })
    }
}
