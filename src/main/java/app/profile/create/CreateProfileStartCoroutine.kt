package app.profile.create

import app.auth.verify.model.VerificationType
import arrow.core.None
import arrow.core.Some
import app.guardians.mapping.logLocation
import arrow.core.toOption
import arrow.core.getOrElse
import kotlinx.coroutines.flow.first

internal suspend fun CreateProfileViewModel.start() {
    // A failed lookup falls back to an empty gender list
    val genderList = genderList(Unit)
        .fold(
            { emptyList() },
            { it }
        )
    states.update<CreateProfileViewState> {
        copy(genderList = genderList)
    }

    // Without verified info only the gender list is set; the other fields keep their defaults and
    // the absence is logged.
    when (val existingInfo = verifiedInfo.perform(Unit)) {
        is Some -> {
            val verifiedInfo = existingInfo.value

            // Name and gender go through their own update and coroutine instead of the copy below.
            verifiedInfo.name.onSome { name ->
                launchDefault(NameChangedUpdate(this, name))
            }
            // An id of -1 marks an unset gender
            verifiedInfo.gender
                .filter { it.id != -1 }
                .onSome { gender ->
                    launchDefault(GenderSelectedCoroutine(this, gender))
                }
            // A missing verification type counts as not a user verification, so the verified-info
            // hint stays hidden.
            val isUserVerification = verifiedInfo.verificationType
                .map { it == VerificationType.TC_USER_VERIFICATION }
                .getOrElse { false }
            states.update<CreateProfileViewState> {
                copy(
                    imageUrl = verifiedInfo.avatarUrl.orNull(),
                    isVerifiedInfoHintVisible = isUserVerification,
                    verifiedInfo = verifiedInfo.toOption()
                )
            }

            // The screen listens for events from its start on, after this was launched, and an event
            // sent before then is lost: the verified info waits for it.
            viewEventChannel.subscriptionCount.first { it > 0 }
            notifyViewEvent(AvatarMenuAction.ShowVerifiedInfo(verifiedInfo))
        }
        is None -> logLocation("CreateProfileViewModel", "Verified info does not exist")
    }
}
