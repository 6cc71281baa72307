package app.safety.domain

import app.guardians.presentation.model.Guardian
import arrow.core.Either
import usecase.error.UseCaseError

/**
 * Sharing repository contract. Every call suspends, and most report failure as a Left
 * UseCaseError.
 */
interface SharingRepository {
    suspend fun getSharingMode(): Either<UseCaseError, Unit>

    suspend fun getSharingHistory(): Either<UseCaseError, List<Guardian>>

    suspend fun getSharingHistoryWithSettings(): Either<UseCaseError, Pair<List<Guardian>, SafetyMode>>

    suspend fun updateSharing(sharingStatuses: Guardian): Either<UseCaseError, List<Guardian>>

    /**
     * Failure here carries Unit, not a UseCaseError, so callers must map it themselves.
     */
    suspend fun getSecondsSinceSharingStarted(): Either<Unit, Long>

    suspend fun getSharingEntries(): Either<UseCaseError, List<Guardian>>

    suspend fun getActiveSharings(): Either<UseCaseError, List<Guardian>>

    suspend fun stopSharing(userId: Guardian): Either<UseCaseError, Unit>

    suspend fun getSharingEntriesFlow(): Either<UseCaseError, List<Guardian>>

    /**
     * Returns nothing, so a failure can only surface as an exception.
     */
    suspend fun setSharingMode(safetyMode: SafetyMode)

    suspend fun getSharingEntriesFor(sharingStatuses: Guardian): Either<UseCaseError, List<Guardian>>
}
