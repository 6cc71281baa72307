/*
 * Stored volunteer details: gender as a string and the birth year, both nullable.
 */
package app.device.mapping

data class VolunteerInfoEntity(
        @JvmField val gender: String? = null,
        @JvmField val birthYear: Int? = null
)
