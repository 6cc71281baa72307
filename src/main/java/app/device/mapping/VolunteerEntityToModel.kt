/*
 * Copies the stored gender and birth year into VolunteerInfo unchanged, nulls included, with no
 * parsing or defaults.
 */
package app.device.mapping

import app.volunteers.data.model.VolunteerInfo

object VolunteerEntityToModel: (VolunteerInfoEntity) -> VolunteerInfo{
    override inline operator fun invoke(volunteerInfo: VolunteerInfoEntity) = volunteerInfo.run{
        VolunteerInfo(gender = gender, birthYear = birthYear)
    }
}
