/*
 * Ends a user session by running a sequence of cleanup steps and reporting the first failure as a
 * UseCaseError. execute builds an EndSessionInvoke around this instance and runs it inside an
 * Arrow either block, so a Left from any step stops the rest. The helper methods each wrap one
 * group of platform calls. Each one turns a thrown or returned error into a Result whose failure
 * side is UseCaseError.Unexpected.
 */
package app.guardians.session

import arrow.continuations.generic.DelimitedScope
import arrow.core.Either
import arrow.core.computations.either
import core.result.Result
import core.result.toResult
import app.geofence.domain.DeleteLocalSavedPlaces
import app.geofence.domain.GeofencingApi
import app.guardian.GuardianRepository
import app.guardian.stream.GuardianSendStream
import app.guardians.credentials.Credentials
import app.guardians.domain.GuardiansReset
import app.guardians.status.GuardiansStatusManager
import app.invitations.DeleteAllInvitations
import app.location.activity2.ClearLocationUseCase
import app.location.sharing.SafetyStreamRepository
import app.presence.MotionSource
import app.safety.domain.PowerSaveModeNotifiedUseCase
import app.session.SessionRepositoryContract
import app.sync.scheduler.state.LocationScheduler
import app.user.upload.DeleteUserOperation
import app.util.handleThrowable
import app.widget.core.ShortcutsController
import app.widget.core.WidgetUpdater
import auth.session.api.SessionWriter
import usecase.error.ErrorType
import usecase.error.UseCaseError

/**
 * The methods here only touch the private properties. The public val properties are never read in
 * this class, but EndSessionInvoke can reach them because execute passes it this instance.
 */
internal class EndSessionImpl(
    val deleteUser: DeleteUserOperation,
    private val safetyServicesLauncher: SafetyStreamRepository,
    private val syncLocationScheduler: LocationScheduler,
    private val guardianSendStream: GuardianSendStream,
    private val guardiansStatusManager: GuardiansStatusManager,
    private val presenceInfoMonitor: MotionSource,
    private val setPowerSaveModeNotified: PowerSaveModeNotifiedUseCase,
    val deleteLocation: ClearLocationUseCase,
    val deleteAllInvitations: DeleteAllInvitations,
    val deleteAllGuardians: GuardiansReset,
    val resetSession: SessionWriter,
    private val credentials: Credentials,
    private val geofencingApi: GeofencingApi,
    val appShortcutManager: ShortcutsController,
    val appWidgetsManager: WidgetUpdater,
    val volunteerManager: GuardianRepository,
    private val deleteLocalSavedPlaces: DeleteLocalSavedPlaces
) : SessionRepositoryContract {

    /**
     * Runs the cleanup as [EndSessionInvoke] sets it out, step by step: the first step that fails
     * ends it, and its error is returned.
     */
    override suspend fun execute(params: Unit): Either<UseCaseError, Unit> =
        either<ErrorType, Unit> {
            // control() exposes the either block's delimited scope, and the cast gives it the
            // Either<ErrorType, Unit> type that EndSessionInvoke is invoked with. bind() then
            // unwraps the outcome, so a Left ends the block. The mapLeft below passes an ErrorType
            // that is already a UseCaseError through unchanged and wraps any other in Unexpected.
            @Suppress("UNCHECKED_CAST")
            EndSessionInvoke(this@EndSessionImpl)(control() as DelimitedScope<Either<ErrorType, Unit>>).bind()
        }.mapLeft { it as? UseCaseError ?: UseCaseError.Unexpected(it) }

    /**
     * Unlike the other steps, an exception thrown by clearCredentials() is not caught here and propagates out
     * of execute.
     */
    suspend fun clearCredentials(): Result<UseCaseError.Unexpected, Unit> {
        val result = credentials.clearCredentials().toResult()
        // Narrows the error type: a Success is rebuilt with the same value, and a Failure's error
        // is wrapped in UseCaseError.Unexpected.
        return when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> Result.Failure(UseCaseError.Unexpected(result.error))
        }
    }

    /**
     * The result is nested. The outer Result fails only when the use case throws, while the inner
     * Either carries the use case's own outcome, so a Left from it still arrives as an outer
     * Success.
     */
    suspend fun deleteSavedPlaces(): Result<UseCaseError.Unexpected, Either<UseCaseError, Unit>> {
        // Any thrown error is turned into a failure result
        val result: Result<Throwable, Either<UseCaseError, Unit>> = try {
            Result.Success(deleteLocalSavedPlaces(Unit))
        } catch (e: Throwable) {
            // Every caught Throwable goes through handleThrowable before it becomes a Failure,
            // here and in the two methods below.
            handleThrowable(e)
            Result.Failure(e)
        }
        return when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> Result.Failure(UseCaseError.Unexpected(result.error))
        }
    }

    /**
     * A Success carries only Unit and just reports that removeAllGeofences returned without
     * throwing.
     */
    suspend fun removeGeofences(): Result<UseCaseError.Unexpected, Unit> {
        val result: Result<Throwable, Unit> = try {
            geofencingApi.removeAllGeofences()
            Result.Success(Unit)
        } catch (e: Throwable) {
            handleThrowable(e)
            Result.Failure(e)
        }
        return when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> Result.Failure(UseCaseError.Unexpected(result.error))
        }
    }

    /**
     * The calls run in the order written inside one try. If, say, guardianSendStream.stop()
     * throws, the status manager, presence monitor and power-save calls after it never run, and
     * the whole step becomes a Failure.
     */
    suspend fun stopSafetyFeatures(): Result<UseCaseError.Unexpected, Either<UseCaseError, Boolean>> {
        val result: Result<Throwable, Either<UseCaseError, Boolean>> = try {
            safetyServicesLauncher.checkStatus()
            safetyServicesLauncher.stopMonitoring()
            safetyServicesLauncher.resetState()
            syncLocationScheduler.cancelPeriodicLocationUpdate()
            guardianSendStream.stop()
            guardiansStatusManager.stopObservingGuardiansStatus()
            presenceInfoMonitor.stop()
            // Only this last call's Either is returned, so a Left from setPowerSaveModeNotified
            // still counts as an outer Success.
            Result.Success(setPowerSaveModeNotified(false))
        } catch (e: Throwable) {
            handleThrowable(e)
            Result.Failure(e)
        }
        return when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> Result.Failure(UseCaseError.Unexpected(result.error))
        }
    }

}
