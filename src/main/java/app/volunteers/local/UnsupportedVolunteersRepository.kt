/*
 * Implements VolunteersDataSource so that every operation throws UnsupportedOperationException at
 * once, whose message names the method and this class. No call ever returns a Result, so callers
 * get an exception instead of an error value.
 */
package app.volunteers.local

import app.volunteers.domain.VolunteersDataSource
import arrow.core.Either as Result
import usecase.error.UseCaseError

/**
 * Used to mark some data source as unsupported.
 * Throws exception since this call was not expected.
 */
class UnsupportedVolunteersRepository : VolunteersDataSource {

    /**
     * With a throw as the expression body, the inferred return type is Nothing, a subtype of any
     * declared return type, so the override compiles without naming one.
     */
    override suspend fun cancelVolunteerRequest(id: String) = throw UnsupportedOperationException(
        "cancelVolunteerRequest is not supported in ${UnsupportedVolunteersRepository::class.java}")
    override suspend fun removeVolunteer(id: String) = throw UnsupportedOperationException(
        "removeVolunteer is not supported in ${UnsupportedVolunteersRepository::class.java}")
    override suspend fun rejectVolunteerRequest(id: String) = throw UnsupportedOperationException(
        "rejectVolunteerRequest is not supported in ${UnsupportedVolunteersRepository::class.java}")
    override suspend fun rejectVolunteerHelp(id: String) = throw UnsupportedOperationException(
        "rejectHelpRequest is not supported in ${UnsupportedVolunteersRepository::class.java}")
    override suspend fun getVolunteerEnrollment() = throw UnsupportedOperationException(
        "getVolunteerEnrollment is not supported in ${UnsupportedVolunteersRepository::class.java}")
    override suspend fun acceptVolunteerRequest(id: String) = throw UnsupportedOperationException(
        "acceptVolunteerRequest is not supported in ${UnsupportedVolunteersRepository::class.java}")
    override suspend fun acceptVolunteerHelp(id: String) = throw UnsupportedOperationException(
        "acceptHelpRequest is not supported in ${UnsupportedVolunteersRepository::class.java}")
    /**
     * The method name in this message comes from a function reference, so it follows a rename,
     * unlike the literal names in the other messages.
     */
    override suspend fun fetchVolunteersCount(): Result<UseCaseError, Int> = throw UnsupportedOperationException(
        "${::fetchVolunteersCount.name} is not supported in ${UnsupportedVolunteersRepository::class.java}")
    override suspend fun toggleVolunteerEnrollment(enabled: Boolean) = throw UnsupportedOperationException(
        "toggleVolunteerEnrollment is not supported in ${UnsupportedVolunteersRepository::class.java}")
}
