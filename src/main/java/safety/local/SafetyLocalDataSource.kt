/*
 * Declares the local store the repository delegates to. Reads and writes report failure through
 * Option or Either results, and the mode is also offered as a stream.
 */
package safety.local

import app.safety.domain.SafetyMode
import arrow.core.Either
import arrow.core.Option
import kotlinx.coroutines.flow.Flow
import usecase.error.UseCaseError

/**
 * The stored side of SafetyStateRepository: mode, start time and the power-save notice.
 */
interface SafetyLocalDataSource {
    fun observeLocationSharingState(): Flow<SafetyMode>
    suspend fun setSharingMode(mode: SafetyMode)
    suspend fun setSharingStartTime(timestamp: Long): Either<UseCaseError, Long>
    suspend fun getSharingStartTime(): Option<Long>
    suspend fun getPowerSaveModeNotified(): Either<Unit, Boolean>
    suspend fun getSharingMode(): Option<SafetyMode>
    suspend fun setPowerSaveModeNotified(value: Boolean): Either<Unit, Boolean>
}
