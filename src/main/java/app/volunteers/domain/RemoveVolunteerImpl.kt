/*
 * Forwards the id to the data source's acceptVolunteerRequest, returning its result.
 */
package app.volunteers.domain

class RemoveVolunteerImpl(private val volunteersDataSource: VolunteersDataSource) : RemoveVolunteer {

    override suspend fun execute(params: String) =
        volunteersDataSource.acceptVolunteerRequest(params)

}
