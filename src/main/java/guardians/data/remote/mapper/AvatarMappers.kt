package guardians.data.remote.mapper

import app.guardians.presentation.model.Avatar
import com.obromex.guardians.common.data.remote.entities.AvatarRemote

internal object AvatarMappers {

    internal val AVATAR_MAPPER: (AvatarRemote) -> Avatar =
        AvatarMapper
}

/**
 * Field-for-field copy of the three sizes (a missing one is empty); nothing is filled in from another size.
 */
internal object AvatarMapper : (AvatarRemote) -> Avatar {

    override fun invoke(avatar: AvatarRemote) =
        Avatar(
            original = avatar.original.orEmpty(),
            medium = avatar.medium.orEmpty(),
            thumbnail = avatar.thumbnail.orEmpty()
        )
}
