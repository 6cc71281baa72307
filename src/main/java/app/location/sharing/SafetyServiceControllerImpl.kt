/*
 * Starts and stops the app's background services for the safety stream repository and turns each
 * Android call into an Either. Every operation runs inside wrapCatching, which logs any throwable
 * and returns it as a failure. mapFailure then turns that failure into UnknownError, so callers
 * get a Left and never an exception. Start calls report true when Android returned a component
 * name. Stop calls pass on stopService's boolean, which says whether a running service was
 * stopped. Timed and request-driven starts of ActiveSafetyService go through
 * startForegroundService on Android O and later.
 */
package app.location.sharing

import android.content.Context
import android.content.Intent
import android.os.Build
import app.guardians.mapping.logLocation
import app.logging.trackEvent
import app.safety.state.ActiveState
import app.safety.state.InactiveState
import app.safety.state.SyncState
import arrow.core.Either
import com.bradanix.safety.service.ActiveSafetyService
import com.bradanix.safety.service.DelegateService
import com.bradanix.safety.service.LocationSharingService
import usecase.error.UseCaseError
import timber.log.Timber

// Runs the block and captures any throwable as a failure value
private inline fun <T> wrapCatching(block: () -> T): Either<Throwable, T> =
    try {
        Either.Right(block())
    } catch (e: Throwable) {
        // Logged here so every failure reaches Timber, even though callers see only the mapped
        // error.
        Timber.e(e)
        Either.Left(e)
    }

// Keeps a success as it is and turns a failure's throwable into a use case error
private inline fun <T> Either<Throwable, T>.mapFailure(
    transform: (Throwable) -> UseCaseError
): Either<UseCaseError, T> =
    when (this) {
        is Either.Right -> Either.Right(this.value)
        is Either.Left -> Either.Left(transform(this.value))
    }

class SafetyServiceControllerImpl(private val context: Context) :
    SafetyStreamRepository {

    /**
     * Starts the delegate service. The when below re-wraps a success unchanged and only adds a
     * location log line with the throwable before the failure is mapped.
     */
    override suspend fun startMonitoring(): Either<UseCaseError, Boolean> {
        val delegateServiceResult = wrapCatching {
            val serviceIntent = DelegateService.createIntent(context)
            context.startService(serviceIntent) != null
        }
        return when (delegateServiceResult) {
            is Either.Right -> Either.Right(delegateServiceResult.value)
            is Either.Left -> {
                logLocation("GuardianSafety", "Error starting delegate service ${delegateServiceResult.value}")
                Either.Left(delegateServiceResult.value)
            }
        }.mapFailure { UseCaseError.UnknownError(it) }
    }

    override suspend fun stopMonitoring(): Either<UseCaseError, Boolean> {
        return wrapCatching {
            val serviceIntent = Intent(context, ActiveSafetyService::class.java)
            context.stopService(serviceIntent)
        }.mapFailure { UseCaseError.UnknownError(it) }
    }

    override suspend fun triggerAlert(): Either<UseCaseError, Boolean> {
        return wrapCatching {
            // The event is tracked before the start attempt, so it is recorded even when
            // startService throws.
            trackEvent("Start_Foreground_Location_Service")
            val serviceIntent = Intent(context, LocationSharingService::class.java)
            context.startService(serviceIntent) != null
        }.mapFailure { UseCaseError.UnknownError(it) }
    }

    override suspend fun resetState(): Either<UseCaseError, Boolean> {
        return wrapCatching {
            val serviceIntent = Intent(
                context,
                LocationSharingService::class.java
            )
            context.stopService(serviceIntent)
        }
            .mapFailure { UseCaseError.UnknownError(it) }
    }

    /**
     * Stops the delegate service and returns whether one was running. It starts nothing.
     */
    override suspend fun checkStatus(): Either<UseCaseError, Boolean> {
        return wrapCatching {
            context.stopService(
                DelegateService.createIntent(context)
            )
        }.mapFailure { UseCaseError.UnknownError(it) }
    }

    override suspend fun updateStateWithDelay(
        state: SyncState,
        timeout: Long
    ): Either<UseCaseError, Boolean> {
        return wrapCatching {
            // With InactiveState and a timeout of 30000, the service is started with Timed(30000)
            // and a manual request. ActiveState returns false without starting anything.
            when (state) {
                ActiveState -> {
                    logLocation("GuardianSafety", "App in foreground ignoring timed active safety request")
                    false
                }
                InactiveState -> {
                    logLocation("GuardianSafety", "Starting timed active safety service for $timeout")
                    val serviceIntent =
                        ActiveSafetyService.createIntent(context,
                            SharingState.Timed(timeout),
                            ActiveSafetyRequest.ManualRequest
                        )
                    // From Android O a background app must start this service as a foreground
                    // service, and Android then requires the service to call startForeground
                    // within a short time.
                    val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(serviceIntent)
                    } else {
                        context.startService(serviceIntent)
                    }
                    result != null
                }
            }
        }.mapFailure { UseCaseError.UnknownError(it) }
    }

    override suspend fun handleRequest(request: ActiveSafetyRequest): Either<UseCaseError, Boolean> {
        return wrapCatching {
            // Unlike the timed start, the sharing state passed here is Stopped, and the caller's
            // request is forwarded unchanged.
            val serviceIntent = ActiveSafetyService.createIntent(context,
                SharingState.Stopped,
                request
            )
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
            result != null
        }.mapFailure { UseCaseError.UnknownError(it) }
    }
}
