/*
 * Copies gender and birth year straight into the entity, the inverse of VolunteerEntityToModel.
 */
package app.device.mapping

import app.volunteers.data.model.VolunteerInfo

object VolunteerModelToEntity: (VolunteerInfo) -> VolunteerInfoEntity{
    override inline operator fun invoke(volunteerInfo: VolunteerInfo) = volunteerInfo.run{
        VolunteerInfoEntity(gender = gender, birthYear = birthYear)
    }
}
