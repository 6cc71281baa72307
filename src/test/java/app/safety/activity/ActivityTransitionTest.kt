/*
 * Starts from the Koin that GuardiansApp sets up and adds recording objects for work scheduling,
 * the guardian send stream and the location scheduler. It grants the permissions and registers the
 * app's receiver for activity transitions. Each test delivers a transition through the activity
 * recognition host, waits until the stored activity appears, and then runs the one queued work
 * request as WorkManager would. With location available, the worker sends one presence sample
 * carrying the position and battery level. With location settings unmet, it requests Unavailable,
 * sends nothing and posts the location warning.
 */
package app.safety.activity

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.guardian.stream.GuardianSendStream
import app.guardian.stream.SendStatus
import app.guardians.presentation.model.PresenceInfo2
import app.location.LocationStatus
import app.location.activity.ActivityMonitor
import app.location.activity2.UserActivity
import app.location.activity2.UserActivityFlowUseCase
import app.safety.domain.SafetyMode
import app.start.inert
import app.start.systemGrants
import com.obromex.guardians.GuardiansApp
import host.android.phoneState
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.annotation.Config
import app.sync.scheduler.state.LocationScheduler
import app.work.WorkScheduler
import arrow.core.Some
import com.bradanix.safety.activity.ActivityTransitionReceiver
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.DetectedActivity
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import core.result.Result
import host.playservices.ActivityRecognitionHost
import host.playservices.LocationHost
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import safety.repository.SafetyRepository
import usecase.error.UseCaseError

/**
 * Activity transitions, from the app's start: Play services reports a change of the user's
 * activity to the app's receiver, the handler stores it (Room) and queues the location update,
 * whose worker sends the current location with the presence sample to the guardians. The work
 * queue, the send stream and the scheduler are recording stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class ActivityTransitionTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each unique work request with its name and policy, in the order it was enqueued.
     */
    private val enqueued = mutableListOf<Triple<String, ExistingWorkPolicy, OneTimeWorkRequest>>()
    private val sent = mutableListOf<PresenceInfo2>()
    private val statuses = mutableListOf<LocationStatus>()
    /**
     * Counts schedulePeriodicAlarm calls; each worker run is expected to schedule one.
     */
    private var alarms = 0

    private val outside = module {
        single<WorkScheduler> { object : WorkScheduler {
            /**
             * Only unique one-time work is recorded; every other scheduler call throws
             * NotImplementedError, so reaching one fails the test.
             */
            override fun enqueueUniqueWork(workRequest: OneTimeWorkRequest, tag: String, existingWorkPolicy: ExistingWorkPolicy): ListenableFuture<Void> {
                enqueued += Triple(tag, existingWorkPolicy, workRequest)
                return Futures.immediateFuture(null)
            }
            override fun enqueueUniquePeriodicWork(workRequest: PeriodicWorkRequest, tag: String, existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy) = throw NotImplementedError()
            override fun scheduleAlarm(intent: Intent, flags: Int, milliseconds: Long) = throw NotImplementedError()
            override fun cancelUniqueWork(tag: String) = throw NotImplementedError()
            override fun cancelAlarm(intent: Intent) = throw NotImplementedError()
        } }
        single<GuardianSendStream> { object : GuardianSendStream {
            override fun stateFlow() = kotlinx.coroutines.flow.emptyFlow<SendStatus>()
            /**
             * Records each sample sent and reports success.
             */
            override suspend fun sendLocationInfo(presenceInfo: PresenceInfo2) = Result.Success(Unit).also { sent += presenceInfo }
            /**
             * Records each requested status, such as the Unavailable of the location-off test.
             */
            override suspend fun requestLocation(event: LocationStatus): Result<UseCaseError, LocationStatus> = Result.Success(event).also { statuses += event }
            override fun restartMonitoring() = Unit
            override fun stop() = Unit
        } }
        // Delegates to an inert LocationScheduler and overrides only the periodic alarm, to count
        // it.
        single<LocationScheduler> { object : LocationScheduler by inert<LocationScheduler>() {
            override fun schedulePeriodicAlarm() { alarms++ }
        } }
    }

    /**
     * Reuses the Koin started by the configured GuardiansApp and adds the modules above to it.
     */
    private val koin = GlobalContext.get().also { loadKoinModules(outside) }

    init {
        // Grants these permissions at system level before the monitor is asked to start.
        systemGrants(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS)
        // The battery at 42 percent becomes the 42f level expected in the sent sample.
        phoneState(app, batteryPercent = 42)
        // The app asks for transitions to its receiver, as the location scheduler does.
        val receiver = Intent(app, ActivityTransitionReceiver::class.java).setAction(ActivityTransitionReceiver.ACTION_ACTIVITY_TRANSITION)
        // The pending intent is mutable so the reported transition can be filled into it when
        // delivered.
        runBlocking { koin.get<ActivityMonitor>().startMonitoringActivity(PendingIntent.getBroadcast(app, 0, receiver, PendingIntent.FLAG_MUTABLE)) }
    }

    @After
    fun stop() {
        // Stops the app's Koin and resets both hosts, so no registration or setting carries into
        // the next test.
        stopKoin()
        ActivityRecognitionHost.reset()
        LocationHost.reset()
    }

    @Test
    fun `the user starts driving while sharing, the transition is stored and the queued update sends the current location`() {
        // Puts the user in FOREVER sharing before the transition arrives.
        runBlocking { koin.get<SafetyRepository>().setSharingMode(SafetyMode.FOREVER) }
        assertEquals(UserActivity.ActivityType.InVehicle, transition(DetectedActivity.IN_VEHICLE).type)

        // single() fails unless exactly one work request was queued.
        val (name, policy, request) = enqueued.single()
        assertEquals("activity_transition_location_update" to ExistingWorkPolicy.APPEND, name to policy)
        // The request is expected to wait 3 hours, which is 10,800,000 ms, before it runs.
        assertEquals(TimeUnit.HOURS.toMillis(3), request.workSpec.initialDelay)
        // The activity type travels in the input under "type"; -1 as the default makes a missing
        // key fail the comparison.
        assertEquals(DetectedActivity.IN_VEHICLE, request.workSpec.input.getInt("type", -1))

        // Gives the location host a position at these coordinates before the worker asks for one.
        LocationHost.deliver(app, LocationHost.fix(51.5007, -0.1246))
        assertEquals(ListenableWorker.Result.success(), run(request))
        val presence = sent.single()
        assertEquals(51.5007 to -0.1246, presence.location!!.latitude to presence.location!!.longitude)
        assertEquals(42f, presence.powerState!!.batteryInfo!!.level)
        assertEquals(1, alarms)
    }

    @Test
    fun `walking on foot is stored as walking`() {
        assertEquals(UserActivity.ActivityType.Walking, transition(DetectedActivity.ON_FOOT).type)
    }

    @Test
    fun `with location off while sharing the update sends Unavailable and warns the user`() {
        runBlocking { koin.get<SafetyRepository>().setSharingMode(SafetyMode.ACTIVE_INDEFINITE) }
        transition(DetectedActivity.STILL)
        // Location settings become unmet after the transition but before the queued work runs.
        LocationHost.settingsSatisfied = false

        // The worker is expected to fail, request Unavailable through the send stream, and send no
        // sample.
        assertEquals(ListenableWorker.Result.failure(), run(enqueued.single().third))
        assertEquals(listOf<LocationStatus>(LocationStatus.Unavailable), statuses)
        assertEquals(emptyList<PresenceInfo2>(), sent)
        // The warning is expected under notification id 1004 with the title "Location disabled".
        val warning = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1004)
        assertEquals("Location disabled", shadowOf(warning).contentTitle)
        assertEquals(1, alarms)
    }

    /** Play services reports that the user entered [activity]; the activity the app stores. */
    private fun transition(activity: Int): UserActivity {
        // The host's delivery must answer 1 for the transition to count.
        assertEquals(1, ActivityRecognitionHost.deliver(app, activity, ActivityTransition.ACTIVITY_TRANSITION_ENTER))
        // Keeps only non-empty stored activities from the use case's flow.
        val stored = koin.get<UserActivityFlowUseCase>().invoke(Unit).filterIsInstance<Some<UserActivity>>()
        // Each probe waits up to 50 ms on IO for a stored activity; between probes, awaiting runs
        // the main looper.
        return awaiting { runBlocking(Dispatchers.IO) { withTimeoutOrNull(50) { stored.first().value } } }
    }

    /** Runs the queued work as WorkManager would. */
    private fun run(request: OneTimeWorkRequest): ListenableWorker.Result {
        // One worker thread serves both the worker's executor and its task executor.
        val executor = Executors.newSingleThreadExecutor()
        // An already completed future, returned by the progress and foreground updaters, so any
        // such call finishes at once.
        val done = SettableFuture.create<Void>().apply { set(null) }
        val params = WorkerParameters(
            request.id, request.workSpec.input, request.tags, WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> done }, ForegroundUpdater { _, _, _ -> done },
        )
        // Creates the worker named in the work spec through the default factory; the null check
        // throws if none can be made.
        val future = WorkerFactory.getDefaultWorkerFactory()
            .createWorkerWithDefaultFallback(app, request.workSpec.workerClassName, params)!!.startWork()
        // Polls the worker's future until it is done and gives its result.
        return awaiting { if (future.isDone) future.get() else null }
    }

    /** What [probe] gives once it gives something, the main thread running meanwhile (the app's UI context). */
    private fun <T> awaiting(probe: () -> T?): T {
        // Gives up after 10 seconds with an AssertionError.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Each round runs the main looper's pending tasks, then asks probe, and sleeps 10 ms
            // before the next try.
            ShadowLooper.idleMainLooper()
            probe()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
