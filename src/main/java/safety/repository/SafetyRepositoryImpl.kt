/*
 * Implements SafetyRepository by pure delegation. updateSafetyState goes to the remote
 * SafetyDataSource, and every other call goes to SafetyLocalDataSource unchanged, results and
 * errors included.
 */
package safety.repository

import arrow.core.Either
import arrow.core.Option
import usecase.error.UseCaseError
import app.location.LocationStatus
import safety.local.SafetyLocalDataSource
import app.safety.remote.SafetyDataSource
import app.safety.domain.SafetyMode

class SafetyRepositoryImpl(
    private val safetyLocalDataSource: SafetyLocalDataSource,
    private val safetyRemoteDataSource: SafetyDataSource,
) : SafetyRepository {

    /**
     * Observers get the local flow directly. With SafetyLocalDataSourceImpl, that means the stored
     * mode first and then the changes made through setSharingMode.
     */
    override fun observeLocationSharingState() = safetyLocalDataSource.observeLocationSharingState()

    override suspend fun setSharingMode(mode: SafetyMode): Unit =
        safetyLocalDataSource.setSharingMode(mode)


    /**
     * This is the only remote call here, and it does not change the stored mode or start time.
     */
    override suspend fun updateSafetyState(
        request: LocationStatus,
    ) = safetyRemoteDataSource.updateSafetyState(request)

    override suspend fun setSharingStartTime(timestamp: Long): Either<UseCaseError, Long> =
        safetyLocalDataSource.setSharingStartTime(timestamp)

    override suspend fun getSharingStartTime(): Option<Long> =
        safetyLocalDataSource.getSharingStartTime()

    override suspend fun getPowerSaveModeNotified(): Either<Unit, Boolean> =
        safetyLocalDataSource.getPowerSaveModeNotified()


    override suspend fun getSharingMode(): Option<SafetyMode> =
        safetyLocalDataSource.getSharingMode()

    override suspend fun setPowerSaveModeNotified(value: Boolean): Either<Unit, Boolean> =
        safetyLocalDataSource.setPowerSaveModeNotified(value)
}
