/*
 * Contract for persisting and reading safety sharing state: the mode, its start time, the
 * power-save notice flag, and a stream of mode changes.
 */
package app.safety.domain

import app.location.LocationStatus
import arrow.core.Either
import arrow.core.Option
import usecase.error.UseCaseError
import kotlinx.coroutines.flow.Flow

interface SafetyStateRepository {
    suspend fun updateSafetyState(locationStatus: LocationStatus): Either<UseCaseError, LocationStatus>
    suspend fun getSharingMode(): Option<SafetyMode>
    /**
     * Failure carries only Unit, so no reason for a failed write reaches the caller.
     */
    suspend fun setPowerSaveModeNotified(value: Boolean): Either<Unit, Boolean>
    suspend fun setSharingMode(sharingMode: SafetyMode)
    suspend fun setSharingStartTime(startTime: Long): Either<UseCaseError, Long>
    suspend fun getSharingStartTime(): Option<Long>
    /**
     * As with the setter, a failure here carries no detail beyond Unit.
     */
    suspend fun getPowerSaveModeNotified(): Either<Unit, Boolean>
    fun observeLocationSharingState(): Flow<SafetyMode>

}
