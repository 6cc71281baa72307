/*
 * Contract for the sharing workflow: starting and stopping active, forever and not-feeling-safe
 * sharing, and checking current state; several operations return the affected guardian list on
 * success.
 */
package app.safety.domain

import app.guardians.presentation.model.Guardian
import arrow.core.Either
import usecase.error.UseCaseError

interface SharingRepository {
    suspend fun getSharingMode(): Either<UseCaseError, Unit>

    suspend fun startActiveSharing(): Either<UseCaseError, List<Guardian>>

    /**
     * Success pairs the guardian list with the current SafetyMode.
     */
    suspend fun checkLocationSharingState(): Either<UseCaseError, Pair<List<Guardian>, SafetyMode>>

    suspend fun startSharingForever(guardian: Guardian): Either<UseCaseError, List<Guardian>>

    /**
     * Unlike the other fallible operations, failure here carries Unit rather than a UseCaseError.
     */
    suspend fun getSecondsSinceSharingStarted(): Either<Unit, Long>

    suspend fun startNotFeelingSafeSharing(): Either<UseCaseError, List<Guardian>>

    suspend fun stopNotFeelingSafeSharing(): Either<UseCaseError, List<Guardian>>

    suspend fun stopSharing(guardian: Guardian): Either<UseCaseError, Unit>

    suspend fun stopActiveSharing(): Either<UseCaseError, List<Guardian>>

    /**
     * Returns nothing and reports no error, so callers get no signal of its outcome.
     */
    suspend fun ensureActiveSafetyRunningIfNeeded(sharingMode: SafetyMode)

    suspend fun stopSharingForever(guardian: Guardian): Either<UseCaseError, List<Guardian>>
}
