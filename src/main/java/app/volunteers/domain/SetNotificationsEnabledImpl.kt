/*
 * Passes the flag to the data source's toggleVolunteerEnrollment, returning its result.
 */
package app.volunteers.domain

class SetNotificationsEnabledImpl(private val volunteersDataSource: VolunteersDataSource) : SetNotificationsEnabled {

    override suspend fun execute(params: Boolean) =
        volunteersDataSource.toggleVolunteerEnrollment(params)

}
