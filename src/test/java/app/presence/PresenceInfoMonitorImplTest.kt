/*
 * Builds the presence monitor directly, from proxies that answer by method name with one-value
 * flows, a store forced to the background, a real notification helper, and use cases that record
 * their inputs. After start, getLatest is expected to join the network, phone, power, foreground,
 * activity and location values into one sample. The power flow always reports power save on and
 * sharing-active is always false. So only the safety mode a test passes decides whether the
 * notified flag is true and a notification is posted.
 */
package app.presence

import android.app.NotificationManager
import android.content.Context
import app.coroutines.CoroutineContexts
import app.location.UserLocation
import app.location.activity2.UserActivity
import app.location.activity2.UserActivityFlowUseCase
import app.network.telephony.NetworkInfoSource
import app.notification.intent.NotificationIntentProvider
import app.notification.policy.NotificationPolicy
import app.notifications.NotificationCategory
import app.notifications.NotificationHelper
import app.phone.model.PhoneState
import app.power.model.PowerState
import app.power.monitor.PowerMonitor
import app.safety.domain.PowerSaveModeNotifiedUseCase
import app.safety.domain.SafetyMode
import app.safety.domain.SafetyModeUseCase
import app.safety.domain.SharingActiveUseCase
import app.safety.state.InactiveState
import app.safety.state.SafetyStateStore
import arrow.core.Either
import arrow.core.Option
import arrow.core.Some
import core.result.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import location.monitor.LocationMonitor
import network.status.NetworkInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phone.monitor.PhoneStateMonitor

/**
 * The presence aggregator: once started, the network, phone, power, app-state, activity and
 * location sources make one presence sample; a power-save mode switched on while the user shares
 * warns once (notification 1002), and only for the sharing modes that need it.
 */
@RunWith(RobolectricTestRunner::class)
class PresenceInfoMonitorImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val notifiedFlags = mutableListOf<Boolean>()
    /**
     * Every context is Unconfined, so coroutines launched by start begin on the calling thread and
     * the assertions need no waiting.
     */
    private val contexts = object : CoroutineContexts {
        override val ioContext = Dispatchers.Unconfined
        override val uiContext = Dispatchers.Unconfined
        override val computeContext = Dispatchers.Unconfined
    }
    private val location = UserLocation(52.5, 13.4)
    private val activity = UserActivity(UserActivity.ActivityType.Walking, 1L, 2L)

    /** An interface's stand-in answering each call by its name. */
    private inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answers.toMap()[m.name] } as T

    /**
     * The mode is the only input that differs between the tests; every other source answers the
     * same.
     */
    private fun monitor(mode: SafetyMode) = PresenceInfoMonitorImpl(
        contexts, context,
        answering<NetworkInfoSource>("statusFlow" to flowOf(NetworkInfo())),
        answering<PhoneStateMonitor>("phoneStateFlow" to flowOf(PhoneState())),
        answering<PowerMonitor>("getPowerStateFlow" to flowOf(PowerState(isPowerSaveModeEnabled = true))),
        SafetyStateStore,
        NotificationHelper(context, object : NotificationIntentProvider {
            override fun getPendingIntent(context: Context) =
                android.app.PendingIntent.getActivity(context, 0, android.content.Intent(), android.app.PendingIntent.FLAG_IMMUTABLE)
        }, answering<NotificationPolicy>("canNotify" to true)),
        object : SharingActiveUseCase { override suspend fun execute(params: Unit) = Either.Right(false) },
        object : PowerSaveModeNotifiedUseCase {
            // Records each flag the monitor stores, so the tests see whether it was true or false
            // and how often it was set.
            override suspend fun execute(params: Boolean) = Either.Right(params).also { notifiedFlags += params }
        },
        object : SafetyModeUseCase { override suspend fun perform(input: Unit): Option<SafetyMode> = Some(mode) },
        answering<UserActivityFlowUseCase>("invoke" to flowOf(Some(activity))),
        answering<LocationMonitor>("locationResults" to flowOf(Result.Success(location))),
        answering<NotificationPolicy>()
    )

    init {
        // The app in the background: the store is the process's, which an earlier test's app may have left in the foreground.
        SafetyStateStore.updateState(InactiveState)
    }

    /**
     * Reads the posted notifications from Robolectric's shadow of the NotificationManager.
     */
    private fun posted() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun `the sources make one sample and a power-save mode while sharing warns`() {
        val monitor = monitor(SafetyMode.ACTIVE_INDEFINITE)
        monitor.start()

        val sample = monitor.getLatest()
        assertEquals(listOf(NetworkInfo(), PhoneState(), PowerState(isPowerSaveModeEnabled = true), false, activity, location),
            listOf(sample.networkInfo, sample.phoneState, sample.powerState, sample.inForeground, sample.userActivity, sample.location))
        // One true flag and one notification: the warning is made once.
        assertEquals(listOf(true), notifiedFlags)
        assertEquals(1, posted().size)
    }

    @Test
    fun `a power-save mode while sharing only places gives no warning`() {
        monitor(SafetyMode.PASSIVE).start()

        // In PASSIVE mode the flag is stored as false and no notification is posted.
        assertEquals(listOf(false), notifiedFlags)
        assertEquals(0, posted().size)
    }
}
