/*
 * Backs VolunteersDataSource with VolunteerApi calls. Each call is wrapped in runCatchingResult,
 * which produces the Either<UseCaseError, T> that the interface declares. Responses are either
 * reduced to a single field or discarded.
 */
package app.volunteers.remote

import app.invitations.mapping.runCatchingResult
import app.volunteers.domain.VolunteersDataSource
import com.obromex.guardians.volunteers.common.data.entities.VolunteerEnrollmentRemote
import arrow.core.Either as Result
import usecase.error.UseCaseError

class RemoteVolunteersRepository(
    private val volunteersService: VolunteerApi
) : VolunteersDataSource {

    override suspend fun cancelVolunteerRequest(id: String): Result<UseCaseError, Unit> = runCatchingResult {
        // .let { } discards the service response, so the block yields Unit to match
        // Result<UseCaseError, Unit>. The other Unit methods use the same pattern.
        volunteersService.cancelRequest(id).let { }
    }

    override suspend fun removeVolunteer(id: String): Result<UseCaseError, Unit> = runCatchingResult {
        volunteersService.removeHelp(id).let { }
    }

    override suspend fun rejectVolunteerRequest(id: String): Result<UseCaseError, Unit> = runCatchingResult {
        volunteersService.rejectRequest(id).let { }
    }

    override suspend fun rejectVolunteerHelp(id: String): Result<UseCaseError, Unit> = runCatchingResult {
        volunteersService.rejectHelp(id).let { }
    }

    override suspend fun getVolunteerEnrollment(): Result<UseCaseError, Boolean> = runCatchingResult {
        // Only the optIn flag of the response is returned as the Boolean result.
        volunteersService.getOptIn().optIn
    }

    override suspend fun acceptVolunteerRequest(id: String): Result<UseCaseError, Unit> = runCatchingResult {
        volunteersService.acceptRequest(id).let { }
    }

    override suspend fun acceptVolunteerHelp(id: String): Result<UseCaseError, Unit> = runCatchingResult {
        volunteersService.acceptHelp(id).let { }
    }

    override suspend fun fetchVolunteersCount(): Result<UseCaseError, Int> = runCatchingResult {
        // Only the count field of the response is returned, so the rest of the payload is dropped
        // here.
        volunteersService.getVolunteersCount().count
    }

    override suspend fun toggleVolunteerEnrollment(enabled: Boolean): Result<UseCaseError, Unit> = runCatchingResult {
        // The enabled flag is sent wrapped in VolunteerEnrollmentRemote, and the response is
        // discarded.
        volunteersService.postOptIn(VolunteerEnrollmentRemote(enabled)).let { }
    }
}
