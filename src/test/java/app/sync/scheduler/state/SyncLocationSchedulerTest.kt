/*
 * Runs the app's location sync under Robolectric against local REST and gRPC servers, with a user
 * signed in, location and phone grants given, and a phone state set. A Koin module adds a
 * WorkScheduler that records work requests and alarms instead of running them. The tests drive the
 * boot receiver, the alarm receiver or the scheduler. They then start recorded workers themselves
 * through runAsync, feed fixes through LocationHost, and read the last fix the backend stored. The
 * work and alarm lists, the LocationHost state and the global Koin context are shared across these
 * steps, and the latter two are reset after each test.
 */
package app.sync.scheduler.state

import android.Manifest
import android.content.Intent
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.ProgressUpdater
import androidx.work.WorkRequest
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di.factories.SafetyGatewayFactory
import app.di.factories.SyncManagerFactory
import app.guardian.stream.GuardianSendStream
import app.guardians.presentation.model.PresenceInfo2
import app.motion.mapping.BatteryMappers
import app.motion.mapping.CallMappers
import app.motion.mapping.LocationMappers
import app.motion.mapping.MotionActivityInfoToProtoMapper
import app.motion.mapping.NetworkInfoToConnection
import app.motion.mapping.NetworkMappers
import app.motion.mapping.PairToPhoneStateMapper
import app.motion.mapping.PowerInfoToProtoMapper
import app.motion.mapping.PresenceInfoToProtoMapper
import app.sharing.LocationSharingService2
import app.start.inert
import app.start.storeSignIn
import app.start.systemGrants
import host.android.phoneState
import com.obromex.guardians.GuardiansApp
import app.start.idleFor
import app.start.idleUntil
import app.work.WorkScheduler
import com.bradanix.safety.sync.receivers.DeviceBootReceiver
import com.bradanix.safety.sync.workers.PeriodicLocationUpdateWorker
import com.obromex.guardians.BuildConfig
import com.bradanix.api.sharing.v1.model.PresenceInfo
import core.result.Result
import host.playservices.LocationHost
import java.net.URI
import java.util.concurrent.Executors
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import safety.remoteconfig.DownloadService
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.GrpcServer
import stubs.backend.RestServer

/**
 * The location sync: the boot schedules it (periodic work, the periodic alarm, passive updates from
 * the fused provider); a passive fix and the alarm each run a worker that sends the location to the
 * guardians (the backend replacement), with the presence sample. WorkManager's and AlarmManager's
 * part is the test's: the requests and alarms are recorded and the requests run. Stand-in: the
 * send stream reduced to the app's gRPC client and presence mapper (GuardianSendStreamTest checks
 * the app's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class SyncLocationSchedulerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend()
    /**
     * The port is taken from BASE_URL, so the app's configured base address reaches this server.
     */
    private val rest = RestServer(backend, URI(BuildConfig.BASE_URL).port).apply { start() }
    private val grpc = GrpcServer(backend, BuildConfig.GRPC_PORT).apply { start() }
    /**
     * The trailing slash is trimmed so the client can append its own paths. The token is forced
     * non-null next, so a sign-in without one fails the test at construction.
     */
    private val annSignIn = BackendClient(BuildConfig.BASE_URL.trimEnd('/')).signIn("7700900001")
    private val ann = annSignIn.token!!
    /**
     * The user id is used later to read the last fix the backend stored for this user.
     */
    private val annId = backend.check(ann).id

    /**
     * Each pair holds a tag and its request, in enqueue order. enqueued takes the last request
     * with a tag, so a later enqueue under the same tag wins.
     */
    private val work = mutableListOf<Pair<String, WorkRequest>>()
    /**
     * Each pair holds an alarm intent's action and its interval. The flags are not kept.
     */
    private val alarms = mutableListOf<Pair<String?, Long>>()

    private val sync = module {
        single<WorkScheduler> {
            object : WorkScheduler {
                /**
                 * The request is recorded, then an already completed future is returned, so
                 * callers that wait on the enqueue go on at once.
                 */
                override fun enqueueUniqueWork(workRequest: OneTimeWorkRequest, tag: String, existingWorkPolicy: ExistingWorkPolicy) =
                    done().also { work += tag to workRequest }
                override fun enqueueUniquePeriodicWork(workRequest: PeriodicWorkRequest, tag: String, existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy) =
                    done().also { work += tag to workRequest }
                override fun scheduleAlarm(intent: Intent, flags: Int, milliseconds: Long) { alarms += intent.action to milliseconds }
                /**
                 * Cancelling removes nothing from the lists, so cancelled work still shows in
                 * work.
                 */
                override fun cancelUniqueWork(tag: String) = done()
                override fun cancelAlarm(intent: Intent) = Unit
            }
        }
        single<DownloadService> { SafetyGatewayFactory(this, it) }
        single<LocationScheduler> { SyncManagerFactory(this, it) }
        single<GuardianSendStream> {
            // Builds the presence-to-proto mapper from the per-field location, network, power,
            // phone-state and motion mappers.
            val mapper = PresenceInfoToProtoMapper(
                LocationMappers.locationToProto,
                NetworkInfoToConnection(NetworkMappers.cellToProto, NetworkMappers.wifiToProto),
                PowerInfoToProtoMapper(BatteryMappers.batteryInfoToProto),
                PairToPhoneStateMapper(CallMappers.callStateToProto, CallMappers.ringModeToProto),
                MotionActivityInfoToProtoMapper
            )
            val service = get<LocationSharingService2>()
            // Every member not overridden here is delegated to the object inert returns.
            object : GuardianSendStream by inert() {
                // The safety service the app starts follows the stream's statuses: none come.
                override fun stateFlow() = kotlinx.coroutines.flow.emptyFlow<app.guardian.stream.SendStatus>()
                // This is the path a fix takes to the backend: the presence is mapped and sent
                // through LocationSharingService2, which fills the user's lastFix.
                override suspend fun sendLocationInfo(presenceInfo: PresenceInfo2) = service.sendLocationAndPresence(mapper(presenceInfo))
            }
        }
    }

    init {
        storeSignIn(annSignIn, annId, "7700900001", lookup = false)
        systemGrants(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE)
        // The battery level set here is the 42 the second test reads back from the sent presence.
        phoneState(app, batteryPercent = 42)
        // Loads the module into the global Koin context, so later lookups, including config and
        // the scheduler in the third test, resolve from it.
        loadKoinModules(sync)
    }

    @After
    fun stop() {
        // LocationHost keeps its requests and settings across tests, so it is reset here along
        // with the servers.
        rest.stop(); grpc.stop(); LocationHost.reset()
        stopKoin()
    }

    @Test
    fun `the boot schedules the sync, and a passive fix and the periodic run reach the guardians through their workers`() {
        DeviceBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Running the boot's work is what schedules the periodic work, the alarm and the passive
        // registration checked below.
        assertEquals(ListenableWorker.Result.success(), run(enqueued("schedule_location_updates_tag")))

        val periodic = enqueued("periodic_location_update")
        assertEquals(PeriodicLocationUpdateWorker::class.java.name, periodic.workSpec.workerClassName)
        assertEquals(config().periodicInterval(), periodic.workSpec.intervalDuration)
        assertEquals(listOf(PERIODIC_ACTION to config().alarmInterval()), alarms)
        // The single active request is the passive registration.
        assertEquals(1, LocationHost.activeRequests())

        // The periodic work's run sends the current fix.
        val result = runAsync(periodic)
        idleUntil { LocationHost.activeRequests() > 1 }
        LocationHost.deliver(app, LocationHost.fix(51.5007, -0.1246))
        assertEquals(ListenableWorker.Result.success(), result())
        assertEquals(51.5007, backend.user(annId).lastFix!!.latitude, 1e-6)

        // Seconds later, a southern-hemisphere fix: the passive worker reads its latitude back from the work's data.
        idleFor(4_000)
        LocationHost.deliver(app, LocationHost.fix(-33.8688, 151.2093))
        // This keeps only a passive request whose input latitude is negative. An earlier one made
        // for the northern fix, or one without a latitude (read as 0.0), never matches.
        val passive = { work.lastOrNull { it.first == "passive_location_update" }?.second?.takeIf { it.workSpec.input.getDouble("latitude", 0.0) < 0 } }
        idleUntil { passive() != null }
        assertEquals(ListenableWorker.Result.success(), run(passive()!!))

        val sent = backend.user(annId).lastFix!!
        assertEquals(-33.8688, sent.latitude, 1e-6)
        assertEquals(151.2093, sent.longitude, 1e-6)
    }

    @Test
    fun `the periodic alarm's run sends the current fix and sets the next alarm`() {
        // An explicit broadcast to the alarm receiver, carrying the same action the alarm was
        // scheduled with.
        app.sendBroadcast(Intent(PERIODIC_ACTION).setClass(app, com.bradanix.safety.sync.receivers.PeriodicLocationUpdateReceiver::class.java))
        idleUntil { work.any { it.first == "single_location_update" } }
        val request = enqueued("single_location_update")
        assertEquals(PeriodicLocationUpdateWorker::class.java.name, request.workSpec.workerClassName)

        val result = runAsync(request)
        // Here no passive registration exists, so the worker's own request is the first one.
        idleUntil { LocationHost.activeRequests() > 0 }
        LocationHost.deliver(app, LocationHost.fix(51.5007, -0.1246))
        assertEquals(ListenableWorker.Result.success(), result())

        assertEquals(51.5007, backend.user(annId).lastFix!!.latitude, 1e-6)
        // With the phone's presence sample.
        assertEquals(42f, PresenceInfo.parseFrom(backend.user(annId).lastFix!!.presence).power.battery.level)
        // The alarm was set again, once, with the configured alarm interval.
        assertEquals(listOf(PERIODIC_ACTION to config().alarmInterval()), alarms)
    }

    @Test
    fun `with location off the periodic work and alarm stay scheduled and the passive registration's error is returned`() {
        // With location settings unsatisfied, the passive registration fails.
        LocationHost.settingsSatisfied = false
        val result = runBlocking { GlobalContext.get().get<LocationScheduler>().schedulePeriodicLocationUpdate() }

        // The failure is the passive-registration error, carrying the settings result from the
        // location layer.
        assertTrue(((result as Result.Failure).error as SchedulerState.PassiveLocationScheduleError).userLocationError
            is app.location.LocationResult2.SettingsNotSatisfied)
        // Only the periodic work was enqueued, so no passive work exists, even though the alarm
        // was still set.
        assertEquals(listOf("periodic_location_update"), work.map { it.first })
        assertEquals(1, alarms.size)
        assertEquals(0, LocationHost.activeRequests())
    }

    /**
     * The config is fetched from the global context at each call, so it follows whatever Koin
     * holds at that moment.
     */
    private fun config() = GlobalContext.get().get<DownloadService>()

    private fun done() = SettableFuture.create<Void>().apply { set(null) }

    /**
     * Throws NoSuchElementException when no request with that tag was recorded.
     */
    private fun enqueued(name: String) = work.last { it.first == name }.second

    private fun run(request: WorkRequest) = runAsync(request)()

    /** Starts [request]'s worker as WorkManager would; the returned call waits, idling the main looper, for its result. */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private fun runAsync(request: WorkRequest): () -> ListenableWorker.Result {
        // A new single-thread executor is made for each worker and is used for both its task
        // executor and its background executor.
        val executor = Executors.newSingleThreadExecutor()
        // Built as for a first attempt (run attempt count 0). Progress and foreground updates are
        // answered with completed futures.
        val params = WorkerParameters(
            request.id, request.workSpec.input, request.tags, WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() },
        )
        // The cast fails with ClassCastException if the named worker is not a CoroutineWorker.
        val worker = WorkerFactory.getDefaultWorkerFactory()
            .createWorkerWithDefaultFallback(app, request.workSpec.workerClassName, params) as androidx.work.CoroutineWorker
        // doWork runs on Dispatchers.Default so the calling thread stays free to idle the main
        // looper while the worker waits on it.
        val job = GlobalScope.async(Dispatchers.Default) { worker.doWork() }
        return {
            // Waits up to 15 seconds. getCompleted throws if the job is not done, and rethrows the
            // worker's exception if it failed.
            idleUntil(15_000) { job.isCompleted }
            job.getCompleted()
        }
    }

    private companion object {
        /**
         * The action string is used both to send the alarm broadcast and to match the recorded
         * alarm.
         */
        const val PERIODIC_ACTION = "com.obromex.guardians.safety.sync.receivers.LocationUpdateReceiver.ACTION_PROCESS_LOCATION_UPDATE"
    }
}
