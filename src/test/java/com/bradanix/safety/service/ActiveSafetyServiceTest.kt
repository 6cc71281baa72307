/*
 * Starts Koin with the locale and preferences modules plus test bindings, then watches under
 * Robolectric the services the safety controller starts. The send stream is a stub: its state flow
 * is sendStatus, and its requestLocation records each status it gets in requested, so a test
 * steers the services by emitting a status and reads back what they asked. Every coroutine context
 * is the main dispatcher, so work runs only when a test idles the main looper, and each step is
 * followed by an idle before its check. Koin is stopped before and after each test so bindings
 * don't carry over.
 */
package com.bradanix.safety.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.coroutines.CoroutineContexts
import app.di.factories.DeviceInfoFactory
import app.di.factories.LocationRepositoryFactory
import app.di.factories.ProfileFactory
import app.guardian.stream.GuardianSendStream
import app.guardian.stream.SendStatus
import app.locale.di.LocaleModule
import app.location.LocationFailure
import app.location.LocationResult2
import app.location.LocationStatus
import app.location.sharing.LocationChecker
import app.location.sharing.ActiveSafetyRequest
import app.location.sharing.ActiveSharingDurationNotifier
import app.location.sharing.SafetyStreamRepository
import app.notification.intent.NotificationIntentProvider
import app.notification.policy.NotificationPolicy
import app.notifications.NotificationCategory
import app.notifications.NotificationHelper
import app.prefs.di.PreferencesModule
import app.safety.state.InactiveState
import host.android.ShadowBindingContext
import arrow.core.Either
import core.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
import org.robolectric.shadows.ShadowPowerManager
import java.time.Duration

/**
 * The safety services as the safety module starts them: the controller starts the active safety
 * service, which goes to the foreground with its notification, follows the send stream and starts
 * the location sharing service; stopping stops it. Time runs on the main looper.
 */
@RunWith(RobolectricTestRunner::class)
class ActiveSafetyServiceTest {

    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * replay = 1 keeps the latest status, so a collector that subscribes after the emit still
     * receives it.
     */
    private val sendStatus = MutableSharedFlow<SendStatus>(replay = 1)
    /**
     * Statuses passed to requestLocation, in call order.
     */
    private val requested = mutableListOf<LocationStatus>()

    @Before
    fun setUp() {
        // Stops any Koin left running first, since startKoin throws when one is already started.
        stopKoin()
        startKoin { androidContext(app); modules(LocaleModule.module, PreferencesModule.preferencesModule, module {
            // All three contexts are the main dispatcher, so coroutines and their delays advance
            // only as the main looper is idled.
            single<CoroutineContexts> { object : CoroutineContexts {
                override val ioContext = Dispatchers.Main
                override val uiContext = Dispatchers.Main
                override val computeContext = Dispatchers.Main
            } }
            // The notification helper gets a policy that allows every category, so each
            // notification the services post is kept for the checks.
            factory { NotificationHelper(app, object : NotificationIntentProvider {
                override fun getPendingIntent(context: Context) =
                    android.app.PendingIntent.getActivity(context, 0, Intent(), android.app.PendingIntent.FLAG_IMMUTABLE)
            }, object : NotificationPolicy {
                override fun advanceAndCheck() = true
                override fun canNotify(notificationCategory: NotificationCategory) = true
                override fun enableCategory(notificationCategory: NotificationCategory) = Unit
                override fun disableCategory(notificationCategory: NotificationCategory) = Unit
            }) }
            // The controller and the two collaborators come from factory bindings, so each lookup
            // builds a new instance.
            factory<SafetyStreamRepository> { DeviceInfoFactory(this, it) }
            factory<ActiveSharingDurationNotifier> { ProfileFactory(this, it) }
            factory<LocationChecker> { LocationRepositoryFactory(this, it) }
            single<GuardianSendStream> { object : GuardianSendStream {
                override fun stateFlow() = sendStatus
                override suspend fun sendLocationInfo(presenceInfo: app.guardians.presentation.model.PresenceInfo2) = Result.Success(Unit)
                /**
                 * Records the status, then succeeds with it.
                 */
                override suspend fun requestLocation(event: LocationStatus) = Result.Success(event).also { requested += event }
                override fun restartMonitoring() = Unit
                override fun stop() = Unit
            } }
        }) }
    }

    @After
    fun tearDown() { stopKoin() }

    /**
     * Read through a factory binding, so each use builds a controller from the Koin started in
     * this test's setUp.
     */
    private val controller get() = org.koin.core.context.GlobalContext.get().get<SafetyStreamRepository>()

    /** The service the controller started, as the host runs it. */
    private fun startedService(): ActiveSafetyService {
        // Idles first so the start the controller asked for is carried out, then returns the
        // running instance.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowBindingContext.running(ActiveSafetyService::class.java)
    }

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    /**
     * The notification currently posted under id, from the shadow NotificationManager.
     */
    private fun posted(id: Int) =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    @Test
    fun `active sharing runs in the foreground until it is stopped`() {
        // A manual request must succeed with Right(true).
        assertEquals(Either.Right(true), runBlocking { controller.handleRequest(ActiveSafetyRequest.ManualRequest) })
        val shadow = shadowOf(startedService())
        // The foreground notification uses id 1000, the id the check after the status change reads
        // again.
        assertEquals(1000, shadow.lastForegroundNotificationId)
        assertEquals("Location sharing", shadow.lastForegroundNotification.title())
        assertTrue(ShadowBindingContext.running(LocationSharingService::class.java) != null)

        // The stream reports the location ready: the notification shows the sharing's kind.
        sendStatus.tryEmit(SendStatus.Inactive)
        shadowOf(Looper.getMainLooper()).idle()
        // Still id 1000: the status replaces the title of the foreground notification rather than
        // posting another.
        assertEquals("Watch over me is on", posted(1000).title())

        runBlocking { controller.stopMonitoring() }
        shadowOf(Looper.getMainLooper()).idle()
        // After stopMonitoring and an idle, the service no longer runs and has left the
        // foreground.
        assertEquals(null, ShadowBindingContext.running(ActiveSafetyService::class.java))
        assertTrue(shadow.isForegroundStopped)
    }

    @Test
    fun `timed sharing stops itself when its time is up`() {
        // A 60_000 ms limit: at 59 seconds the service is still running, and after 2 more, at 61,
        // it has stopped itself.
        runBlocking { controller.updateStateWithDelay(InactiveState, 60_000) }
        val shadow = shadowOf(startedService())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertTrue(!shadow.isStoppedBySelf)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(shadow.isStoppedBySelf && shadow.isForegroundStopped)
    }

    @Test
    fun `an hour of sharing brings a reminder that it still runs`() {
        runBlocking { controller.handleRequest(ActiveSafetyRequest.ManualRequest) }
        startedService()

        // 61 minutes is past the hour, so the reminder under id 1005 is posted by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61))
        assertEquals("You are still sharing your location", posted(1005).title())
    }

    @Test
    fun `location sharing holds a wake lock and reports a location the settings keep back as unavailable`() {
        // Started directly, without the controller: create, then one start command.
        Robolectric.buildService(LocationSharingService::class.java).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        // A settings failure for missing permissions must reach the stream as Unavailable, exactly
        // once.
        sendStatus.tryEmit(SendStatus.LocationError(LocationResult2.SettingsNotSatisfied(LocationFailure.PermissionsMissing())))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<LocationStatus>(LocationStatus.Unavailable), requested)
    }
}
