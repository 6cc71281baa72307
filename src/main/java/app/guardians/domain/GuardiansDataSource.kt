/*
 * Storage boundary the use cases in this package call. Its suspend operations report failure as a
 * UseCaseError inside Result, while guardiansFlow and guardianFlow return Flow streams without
 * suspending.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import kotlinx.coroutines.flow.Flow
import usecase.error.UseCaseError
import arrow.core.Option
import core.result.Result

interface GuardiansDataSource {
    suspend fun loadGuardians(): Result<UseCaseError, List<Guardian>>
    fun guardiansFlow(): Flow<List<Guardian>>
    /**
     * Emits an Option for the given id, so a missing guardian arrives as a value rather than as an
     * error.
     */
    fun guardianFlow(guardianId: String): Flow<Option<Guardian>>
    suspend fun fetchGuardians(): Result<UseCaseError, List<Guardian>>
    suspend fun deleteAllGuardians(): Result<UseCaseError, Unit>
    suspend fun saveGuardians(guardians: List<Guardian>): Result<UseCaseError, List<Guardian>>
    suspend fun deleteGuardians(guardians: List<Guardian>): Result<UseCaseError, List<Guardian>>
    suspend fun removeGuardian(guardian: Guardian): Result<UseCaseError, Guardian>
    suspend fun saveGuardian(guardian: Guardian): Result<UseCaseError, Guardian>
}
