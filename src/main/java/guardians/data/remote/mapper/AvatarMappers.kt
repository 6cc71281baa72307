package guardians.data.remote.mapper

import app.guardians.presentation.model.Avatar
import com.obromex.guardians.common.data.remote.entities.AvatarRemote

internal object AvatarMappers {

    internal val AVATAR_MAPPER: (AvatarRemote) -> Avatar =
        AvatarMapper
}

/**
 * Field-for-field copy of the three sizes; nothing is validated or filled in from another size.
 */
internal object AvatarMapper : (AvatarRemote) -> Avatar {

    override fun invoke(avatar: AvatarRemote) =
        Avatar(
            original = avatar.original,
            medium = avatar.medium,
            thumbnail = avatar.thumbnail
        )
}
