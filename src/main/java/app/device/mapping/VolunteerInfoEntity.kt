package app.device.mapping

/**
 * Nullable copy of VolunteerInfo's gender and birthYear, defaulting to null.
 */
data class VolunteerInfoEntity(
        val gender: String? = null,
        val birthYear: Int? = null
)
