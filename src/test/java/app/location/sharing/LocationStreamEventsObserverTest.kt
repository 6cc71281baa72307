/*
 * Connects StreamEventBroadcaster, StreamEventsDelegateService and LocationStreamEventsObserver
 * inside one Robolectric process. The service is created directly and its binder registered for
 * bindService, so the observer's bind reaches it. The main looper is idled after the observer
 * starts and again after the broadcast, so the bind and the delivery both happen before the flow
 * is read.
 */
package app.location.sharing

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import app.guardian.stream.SendStatus
import app.locale.di.LocaleModule
import app.prefs.di.PreferencesModule
import com.bradanix.safety.service.StreamEventsDelegateService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The stream-event relay: a sharing status the safety process broadcasts reaches the delegate
 * service, and through its binder the observer the main process reads.
 */
@RunWith(RobolectricTestRunner::class)
class LocationStreamEventsObserverTest {

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun `a broadcast status reaches the observer through the delegate service`() {
        val app = RuntimeEnvironment.getApplication() as Application
        // Stops any global Koin left running, since startKoin fails if one is already started.
        stopKoin()
        startKoin { androidContext(app); modules(LocaleModule.module, PreferencesModule.preferencesModule) }
        val service = Robolectric.buildService(StreamEventsDelegateService::class.java).create().get()
        // Maps the service's component to the binder from onBind, so the observer's bindService
        // connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, StreamEventsDelegateService::class.java), service.onBind(null)
        )
        val observer = LocationStreamEventsObserver(app)
        observer.start()
        shadowOf(Looper.getMainLooper()).idle()

        runBlocking { StreamEventBroadcaster(app).checkLocation(SendStatus.Stopped) }
        shadowOf(Looper.getMainLooper()).idle()

        // first() suspends until an event arrives, so the test hangs if the status never reaches
        // the observer.
        assertEquals(SendStatus.Stopped, runBlocking { observer.events.first() })
        observer.stop()
    }
}
