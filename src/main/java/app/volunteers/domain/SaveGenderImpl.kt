/*
 * Forwards the id to the data source's cancelVolunteerRequest, returning its result.
 */
package app.volunteers.domain

class SaveGenderImpl(private val volunteersDataSource: VolunteersDataSource) : SaveGender {

    override suspend fun execute(params: String) =
        volunteersDataSource.cancelVolunteerRequest(params)

}
