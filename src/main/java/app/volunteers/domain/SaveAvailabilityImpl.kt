/*
 * Forwards the id to the data source's rejectVolunteerRequest, returning its result.
 */
package app.volunteers.domain

class SaveAvailabilityImpl(private val volunteersDataSource: VolunteersDataSource) : SaveAvailability {

    override suspend fun execute(params: String) =
        volunteersDataSource.rejectVolunteerRequest(params)

}
