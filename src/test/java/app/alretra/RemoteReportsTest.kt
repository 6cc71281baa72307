package app.alretra

import android.content.Context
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
import app.alretra.di.ReportsModule
import app.build.BuildInfo
import app.guardians.events.EventsRepository
import app.guardians.events.LogEvent
import app.identifiers.IdentifierSource
import app.logging.trackEvent
import app.work.WorkScheduler
import arrow.core.Either
import b.a.a.f0.a.di.RemoteConfigModule
import com.google.firebase.firestore.FirebaseFirestore
import com.obromex.guardians.alretra.events.sync.EventsSyncWorker
import guardians.remotereports.AlreTra
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The remote reports: an event tracked by the app is stored in the AlreTra database and the sync
 * it schedules hands it to Firestore (the stand-in in stubs/); the sync's batches leave the store.
 * WorkManager's part (running an enqueued request) is the test's: the requests are recorded and run.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (another instrumentation configuration): AlreTra is one object per process
// and keeps the Koin it met first, which in a shared sandbox is an earlier test's.
@Config(instrumentedPackages = ["guardians.remotereports"])
class RemoteReportsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val enqueued = mutableListOf<OneTimeWorkRequest>()

    private val host = module {
        single<WorkScheduler> {
            object : WorkScheduler {
                override fun enqueueUniqueWork(workRequest: OneTimeWorkRequest, tag: String, existingWorkPolicy: ExistingWorkPolicy) =
                    SettableFuture.create<Void>().apply { set(null) }.also { synchronized(enqueued) { enqueued += workRequest } }
                override fun enqueueUniquePeriodicWork(workRequest: PeriodicWorkRequest, tag: String, existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy) = throw UnsupportedOperationException()
                override fun scheduleAlarm(intent: android.content.Intent, flags: Int, milliseconds: Long) = Unit
                override fun cancelUniqueWork(tag: String) = throw UnsupportedOperationException()
                override fun cancelAlarm(intent: android.content.Intent) = Unit
            }
        }
        // The build's info (AppInfoProvider is not in the build yet): a debug build.
        single<BuildInfo> { DebugBuildInfo }
    }

    @Before
    fun start() {
        stopKoin()
        startKoin { androidContext(context); modules(ReportsModule.module, RemoteConfigModule.remoteConfigModule, host) }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun `a tracked event is stored and the sync it schedules hands it to Firestore`() {
        val events = get<EventsRepository>(EventsRepository::class.java)
        AlreTra.init()
        trackEvent("App_Started")
        waitFor { synchronized(enqueued) { enqueued.isNotEmpty() } }
        assertEquals(listOf("App_Started"), runBlocking { events.getEvents(10) }.orNull()!!.map { it.tag })

        val request = enqueued.single()
        assertEquals(true, "remote_events_delayed_sync_worker" in request.tags)
        // The sync's delay (30 s) passes: AlreTra's start has stored the user's identifier by then.
        val identifier = { runBlocking { get<IdentifierSource>(IdentifierSource::class.java).getDefaultIdentifier() }.orNull() }
        waitFor { identifier() != null }
        assertEquals(ListenableWorker.Result.success(), run(request))

        val userId = identifier()!!.value
        val sent = FirebaseFirestore.getInstance().documents("users/$userId/events/").values
        assertEquals(listOf("App_Started"), sent.map { it["tag"] })
        assertEquals(0, runBlocking { events.count() }.orNull())
    }

    @Test
    fun `a run hands on at most its limit, oldest first, in batches of 500 that leave the store`() {
        val events = get<EventsRepository>(EventsRepository::class.java)
        val userId = runBlocking {
            (1..600).forEach { events.insert(LogEvent(tag = "e$it", timestamp = it.toLong())) }
            get<IdentifierSource>(IdentifierSource::class.java).initDefaultIdentifier()
        }.orNull()!!.value

        val result = run(OneTimeWorkRequest.Builder(EventsSyncWorker::class.java).setInputData(EventsSyncWorker.createInputData(550)).build())

        assertEquals(ListenableWorker.Result.success(), result)
        val sent = FirebaseFirestore.getInstance().documents("users/$userId/events/").values.map { it["tag"] }
        assertEquals((1..550).map { "e$it" }.toSet(), sent.toSet())
        assertEquals(listOf("e551"), runBlocking { events.getEvents(1) }.orNull()!!.map { it.tag })
        assertEquals(50, runBlocking { events.count() }.orNull())
    }

    /** Runs [request]'s worker as WorkManager would once its constraints are met. */
    private fun run(request: WorkRequest): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val done = SettableFuture.create<Void>().apply { set(null) }
        val params = WorkerParameters(
            request.id, request.workSpec.input, request.tags, WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> done }, ForegroundUpdater { _, _, _ -> done },
        )
        val worker = WorkerFactory.getDefaultWorkerFactory()
            .createWorkerWithDefaultFallback(context, request.workSpec.workerClassName, params) as androidx.work.CoroutineWorker
        // CoroutineWorker runs its work off the main thread (Dispatchers.Default).
        return runBlocking(Dispatchers.Default) { worker.doWork() }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    private fun <A> Either<*, A>.orNull(): A? = getOrNull()
}
