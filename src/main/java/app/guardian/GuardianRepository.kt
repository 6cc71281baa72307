package app.guardian

import core.result.Result
import kotlinx.coroutines.flow.Flow
import usecase.error.UseCaseError

/**
 * The volunteer side of the guardians ([VolunteerManagerImpl]): volunteer notifications as
 * [GuardianRef] states, the volunteer count and the sharing state they change.
 */
interface GuardianRepository {
    fun startObservingVolunteer()
    fun stop()
    fun getStatus(): Result<Unit, Int>
    suspend fun fetchVolunteerCount(): Result<UseCaseError, Int>
    suspend fun addGuardian(guardian: GuardianRef)
    suspend fun refreshLocationSharingState()
    fun observeGuardians(): Flow<GuardianRef>
}
