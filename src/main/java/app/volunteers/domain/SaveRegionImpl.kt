/*
 * Returns the data source's removeVolunteer result for the given id.
 */
package app.volunteers.domain

class SaveRegionImpl(private val volunteersDataSource: VolunteersDataSource) : SaveRegion {

    override suspend fun execute(params: String) =
        volunteersDataSource.removeVolunteer(params)

}
