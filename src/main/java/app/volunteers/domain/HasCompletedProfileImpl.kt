/*
 * Answers with the data source's getVolunteerEnrollment result, passed through as it is.
 */
package app.volunteers.domain

class HasCompletedProfileImpl(private val volunteersDataSource: VolunteersDataSource) : HasCompletedProfile {

    override suspend fun execute(params: Unit) =
        volunteersDataSource.getVolunteerEnrollment()

}
