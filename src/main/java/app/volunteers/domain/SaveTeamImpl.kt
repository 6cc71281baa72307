/*
 * Returns the data source's rejectVolunteerHelp result for the given id.
 */
package app.volunteers.domain

class SaveTeamImpl(private val volunteersDataSource: VolunteersDataSource) : SaveTeam {

    override suspend fun execute(params: String) =
        volunteersDataSource.rejectVolunteerHelp(params)

}
