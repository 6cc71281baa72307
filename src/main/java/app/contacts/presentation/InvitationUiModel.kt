/*
 * Ui view of an invitation, made Parcelable so Android bundles and intents can carry it; state
 * says whether it was accepted or rejected.
 */
package app.contacts.presentation

import android.os.Parcelable
import app.guardians.presentation.phone.PhoneNumberUiModel
import app.image.model.ImageSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class InvitationUiModel(
    val phoneNumber: PhoneNumberUiModel?,
    val status: Int,
    val date: Long,
    val daysCount: Long,
    val name: String?,
    val userId: String?,
    val photo: ImageSource?,
    val isPhoneBookContact: Boolean,
    val state: InvitationState
) : Parcelable {
    /**
     * responseMapper turns each state into the matching InvitationAction.
     */
    enum class InvitationState { ACCEPTED, REJECTED }
}
