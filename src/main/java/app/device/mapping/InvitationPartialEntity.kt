package app.device.mapping

/**
 * Keeps only an invitation's status and date, both as plain numbers.
 */
data class InvitationPartialEntity(

    val status: Int,
    val date: Long
)
