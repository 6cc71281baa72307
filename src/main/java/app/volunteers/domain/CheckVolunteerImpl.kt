/*
 * Forwards the id to the data source's acceptVolunteerHelp, returning its result.
 */
package app.volunteers.domain

class CheckVolunteerImpl(private val volunteersDataSource: VolunteersDataSource) : CheckVolunteer {

    override suspend fun execute(params: String) =
        volunteersDataSource.acceptVolunteerHelp(params)

}
