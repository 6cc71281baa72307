package app.volunteers.domain

import core.result.Result
import usecase.error.UseCaseError

/**
 * Every call reports failure as UseCaseError inside Result, and each use case above returns that
 * Result as is.
 */
interface VolunteersDataSource {

    suspend fun saveGender(gender: String): Result<UseCaseError, Unit>
    suspend fun saveRegion(region: String): Result<UseCaseError, Unit>
    suspend fun saveAvailability(availability: String): Result<UseCaseError, Unit>
    suspend fun saveTeam(team: String): Result<UseCaseError, Unit>
    suspend fun hasCompletedProfile(): Result<UseCaseError, Boolean>
    /**
     * The remove and check calls take an id, while the save calls take values.
     */
    suspend fun removeVolunteer(id: String): Result<UseCaseError, Unit>
    suspend fun checkVolunteer(id: String): Result<UseCaseError, Unit>
    suspend fun fetchVolunteersCount(): Result<UseCaseError, Int>
    suspend fun setNotificationsEnabled(enabled: Boolean): Result<UseCaseError, Unit>

}
