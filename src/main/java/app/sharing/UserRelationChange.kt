package app.sharing

/**
 * Relationship model.
 *
 * @property userId User identifier.
 * @property relation Sharing status of the user.
 */
data class UserRelationChange(
    val userId: String,
    val relation: SharingStatus,
)
