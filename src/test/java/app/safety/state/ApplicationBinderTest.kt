package app.safety.state

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import app.locale.di.LocaleModule
import app.prefs.di.PreferencesModule
import app.presentation.appstate.AppStateObserverImpl
import com.bradanix.safety.service.DelegateService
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
 * The main process's binder (GuardiansApp binds it): as an activity starts and stops, the app's
 * state reaches the delegate service of the safety process, which sets the safety state there.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationBinderTest {

    /** The safety process's store, which the delegate service writes. */
    private val safetyProcess = object : SafetyStateWriter {
        val states = mutableListOf<SyncState>()
        override fun updateState(state: SyncState) { states += state }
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

        CacheManager(AppStateObserverImpl(), SafetyStateStore).bind(app)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(Activity::class.java).create().start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ActiveState, runBlocking { SafetyStateStore.getState() })
        activity.stop()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(InactiveState, runBlocking { SafetyStateStore.getState() })
        assertEquals(listOf<SyncState>(InactiveState, ActiveState, InactiveState), safetyProcess.states)
    }
}
