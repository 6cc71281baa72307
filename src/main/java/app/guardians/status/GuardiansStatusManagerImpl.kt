/*
 * Links the app's foreground/background state to a guardians status stream and republishes every
 * result through one replayed shared flow. Starting subscribes to the safety state flow. On
 * ActiveState it relaunches a collector that emits each stream result into statusUpdates, and on
 * InactiveState it cancels that collector. Stopping cancels both jobs and clears the observing
 * flag, so a later start subscribes again. Both jobs run in a scope built on the UI context, and
 * start and stop both go through synchronizedJob with the same mutex.
 */
package app.guardians.status

import app.coroutines.CoroutineContexts
import app.coroutines.synchronizedJob
import app.guardian.stream.GuardiansStatusError
import app.guardian.stream.GuardiansStatusStreams
import app.guardians.mapping.logLocation
import app.guardians.presentation.model.Guardian
import app.safety.state.ActiveState
import app.safety.state.InactiveState
import app.safety.state.SafetyStateReader
import arrow.core.Either
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex

class GuardiansStatusManagerImpl(
    private val coroutineContextProvider: CoroutineContexts,
    private val appStateObserver: SafetyStateReader,
    private val guardiansStatusStreams: GuardiansStatusStreams,
) : GuardiansStatusManager, CoroutineScope {
    private var appStateJob: Job? = null
    private var statusStreamJob: Job? = null
    /**
     * Stop cancels only the jobs and never this scope, so the scope stays usable when start is
     * called again.
     */
    private val scope = CoroutineScope(coroutineContextProvider.uiContext)
    private val observing = AtomicBoolean(false)
    private val mutex = Mutex()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails and never suspends. A new collector gets
     * the latest result at once, and a slow collector may skip intermediate values.
     */
    private val statusUpdates =
        MutableSharedFlow<Either<GuardiansStatusError, List<Guardian>>>(
            replay = 1,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    override fun startObservingGuardiansStatus() {
        synchronizedJob(mutex) {
            // The flag turns repeated start calls into no-ops until stop resets it, so the app
            // state flow is never collected twice at once.
            if (!observing.get()) {
                observing.set(true)
                appStateJob?.cancel()
                appStateJob =
                    appStateObserver
                        .asFlow()
                        .onEach { state ->
                            when (state) {
                                ActiveState -> {
                                    logLocation(
                                        "GuardiansStatusManager",
                                        message = "App in foreground starting guardians status stream",
                                    )
                                    // A second ActiveState with no InactiveState in between
                                    // replaces the collector instead of adding another one.
                                    statusStreamJob?.cancel()
                                    // The timestamp argument is 1.seconds in milliseconds, which
                                    // is 1000.
                                    statusStreamJob =
                                        guardiansStatusStreams
                                            .guardiansStatusFlow(
                                                timestamp = 1.seconds.inWholeMilliseconds,
                                            ).onEach { status ->
                                                statusUpdates.tryEmit(status)
                                                // Both Right and Left have already been emitted
                                                // above, so errors reach statusFlow subscribers as
                                                // well, and this branch only logs.
                                                when (status) {
                                                    is Either.Right -> {
                                                        logLocation(
                                                            "GuardiansStatusManager",
                                                            message =
                                                                "guardians status updated",
                                                        )
                                                    }

                                                    is Either.Left -> {
                                                        logLocation("GuardiansStatusManager", message = "guardians status error ${status.value}")
                                                    }
                                                }
                                            }.launchIn(scope)
                                }

                                InactiveState -> {
                                    logLocation(
                                        "GuardiansStatusManager",
                                        message = "App in background stopping guardians status stream",
                                    )
                                    // Only the collector is cancelled. The last emitted value
                                    // stays in the replay cache, so subscribers still see it while
                                    // the app is in the background.
                                    statusStreamJob?.cancel()
                                }
                            }
                        }.launchIn(scope)
            }
        }
    }

    /**
     * The read-only view lets subscribers collect values but never emit into statusUpdates.
     */
    override fun statusFlow(): Flow<Either<GuardiansStatusError, List<Guardian>>> =
        statusUpdates.asSharedFlow()

    /**
     * The replay cache is not cleared here, so a subscriber that arrives after stop still gets the
     * last status.
     */
    override fun stopObservingGuardiansStatus() {
        synchronizedJob(mutex) {
            appStateJob?.cancel()
            statusStreamJob?.cancel()
            observing.set(false)
        }
    }
}
