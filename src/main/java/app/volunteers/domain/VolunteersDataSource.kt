/*
 * Suspending gateway for volunteer requests, help, enrollment and counts; each call returns an
 * Either whose Left is a UseCaseError and whose Right is the outcome.
 */
package app.volunteers.domain

import arrow.core.Either as Result
import usecase.error.UseCaseError

interface VolunteersDataSource {

    suspend fun cancelVolunteerRequest(id: String): Result<UseCaseError, Unit>
    suspend fun rejectVolunteerRequest(id: String): Result<UseCaseError, Unit>
    suspend fun acceptVolunteerRequest(id: String): Result<UseCaseError, Unit>
    suspend fun rejectVolunteerHelp(id: String): Result<UseCaseError, Unit>
    /**
     * Right carries the enrollment flag; takes no id.
     */
    suspend fun getVolunteerEnrollment(): Result<UseCaseError, Boolean>
    /**
     * Every call but the enrollment ones takes the id of the user or volunteer.
     */
    suspend fun removeVolunteer(id: String): Result<UseCaseError, Unit>
    suspend fun acceptVolunteerHelp(id: String): Result<UseCaseError, Unit>
    /**
     * Right carries the count that FetchVolunteersCountImpl logs to analytics.
     */
    suspend fun fetchVolunteersCount(): Result<UseCaseError, Int>
    suspend fun toggleVolunteerEnrollment(enabled: Boolean): Result<UseCaseError, Unit>

}
