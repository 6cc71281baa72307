/*
 * Three function values copy gender and birthYear between the remote entity, the data model and
 * the UI model. The remote entity maps only into the data model, while the data and UI models map
 * both ways. No mapper transforms or validates a field.
 */
package volunteer.remote.mapper

import app.volunteers.data.model.VolunteerInfo
import app.volunteers.ui.model.VolunteerInfoUiModel
import com.obromex.guardians.volunteers.common.data.remote.entities.VolunteerInfoRemote

val volunteerInfoRemoteMapper: (VolunteerInfoRemote) -> VolunteerInfo =
    { volunteerInfo ->
        VolunteerInfo(
            gender = volunteerInfo.gender,
            birthYear = volunteerInfo.birthYear
        )
    }
val volunteerInfoMapper: (VolunteerInfo) -> VolunteerInfoUiModel =
    { volunteerInfo ->
        VolunteerInfoUiModel(
            gender = volunteerInfo.gender,
            birthYear = volunteerInfo.birthYear,
        )
    }
/**
 * Reverses volunteerInfoMapper, so a round trip keeps both fields unchanged.
 */
val volunteerUiModelMapper: (VolunteerInfoUiModel) -> VolunteerInfo =
    { volunteerInfo ->
        VolunteerInfo(
            gender = volunteerInfo.gender,
            birthYear = volunteerInfo.birthYear,
        )
    }
