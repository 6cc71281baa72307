/*
 * Events for the avatar menu: show an option list from an array resource, or show the given
 * verification info.
 */
package app.profile.create

import androidx.annotation.ArrayRes
import app.auth.verify.model.VerifiedInfo
import app.presentation.core.event.ViewEvent

sealed class AvatarMenuAction : ViewEvent {
  data class ShowAvatarOptionMenu(@ArrayRes val arrayRes: Int) :
    AvatarMenuAction()

  data class ShowVerifiedInfo(val verifiedInfo: VerifiedInfo) : AvatarMenuAction()
}
