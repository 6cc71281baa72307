/*
 * Holds a gender as two integers; name is an Int, not text.
 */
package app.user.upload.model

data class Gender(
    val id: Int,
    val name: Int
)
