package app.invitation.data

/**
 * Stored invitation row; name and phone number are never null here.
 */
data class InvitationEntity(
    val phoneNumber: String,
    val status: Int,
    val date: Long,
    val name: String,
    val type: Int,
    val userId: String?,
    val countryCode: String?,
    val photo: String?,
    val isPhoneBookContact: Boolean
)
