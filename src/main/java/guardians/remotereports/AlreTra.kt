/*
 * Gives the app one entry point for reporting events and managing identifiers. Each public call is
 * launched as a coroutine on an IO scope, and its SupervisorJob keeps one failing call from
 * cancelling the others. Dependencies come from Koin, resolved lazily and synchronized on first
 * use, so Koin must be started before any method touches them. init starts a single background
 * setup of the default identifier, and the other calls await readiness before working.
 */
package guardians.remotereports

import arrow.core.Either
import app.alretra.config.ReportsConfig
import app.guardians.events.EventsReporter
import app.guardians.events.LogEvent
import app.guardians.events.EventsRepository
import app.alretra.sync.EventsSyncScheduler
import app.identifiers.Identifier
import app.identifiers.IdentifierSource
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object AlreTra : KoinComponent, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {

    private val logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EventsReporter>() }
    internal val syncWorker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EventsSyncScheduler>() }
    private val repository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<IdentifierSource>() }
    /**
     * Held as the Lazy itself rather than delegated, so callers read eventSender.value.
     */
    val eventSender = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EventsRepository>() }
    internal val safetyPolicy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ReportsConfig>() }

    private val mutex = Mutex()
    internal val initialized = AtomicBoolean(false)
    internal val initializing = AtomicBoolean(false)

    // Created already completed, so awaiting it does not suspend
    private val readySignal = CompletableDeferred(Unit)

    fun init() {
        // getAndSet returns the earlier value, so only the first call gets past here, and the flag
        // is already set while the launched setup is still running.
        if (initialized.getAndSet(true)) return

        launch {
            repository.initDefaultIdentifier()
            readySignal.complete(Unit)
        }
    }

    internal suspend fun awaitReady() = readySignal.await()

    fun logRemoteEvent(event: LogEvent) = launch {
        awaitReady()

        // Sync is scheduled only after a successful log (Right) and only while the reports config
        // is enabled; a Left result is dropped.
        when (logger.log(event)) {
            is Either.Right -> {
                if (safetyPolicy.isEnabled) {
                    syncWorker.scheduleDelayedSync()
                }
            }
            is Either.Left -> Unit
        }
    }

    fun addIdentifier(identifier: String, value: String) = launch {
        awaitReady()
        repository.insertIdentifier(Identifier(identifier, value))
    }

    fun removeIdentifier(identifier: String) = launch {
        awaitReady()
        repository.deleteIdentifier(identifier)
    }
}
