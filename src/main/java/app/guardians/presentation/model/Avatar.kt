/*
 * Plain holder of three image variants, original, medium and thumbnail.
 */
package app.guardians.presentation.model

data class Avatar(
    val original: String,
    val medium: String,
    val thumbnail: String
)
