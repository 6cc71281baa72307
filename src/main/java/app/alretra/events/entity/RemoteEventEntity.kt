package app.alretra.events.entity

/**
 * Stored event; id and msg may be null, tag and time are always set.
 */
data class RemoteEventEntity(
    val id: Long?,
    val tag: String,
    val msg: String?,
    val time: Long
)
