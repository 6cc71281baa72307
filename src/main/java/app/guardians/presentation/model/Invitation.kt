/*
 * Holds one invitation's phone, numeric status, date and name; userId, photo and phone-book flag
 * are optional.
 */
package app.guardians.presentation.model

import app.image.model.ImageSource

data class Invitation(
    val phoneNumber: PhoneNumber?,
    val status: Int,
    val date: Long,
    val name: String?,
    val userId: String? = null,
    val photo: ImageSource? = null,
    val isPhoneBookContact: Boolean = false
)
