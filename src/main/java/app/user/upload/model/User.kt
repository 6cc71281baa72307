/*
 * User profile; gender, year of birth and photo may be null.
 */
package app.user.upload.model

data class User(
    val userId: String,
    val name: String,
    val gender: Gender?,
    val yearOfBirth: Int?,
    val photo: String?
)
