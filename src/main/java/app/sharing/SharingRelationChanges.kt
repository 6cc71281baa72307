package app.sharing

/**
 * Changes in the sharing relations.
 *
 * @property usersRelation List of user relations.
 * @property guardiansRelation List of guardian relations.
 */
data class SharingRelationChanges(
    val usersRelation: List<UserRelationChange>,
    val guardiansRelation: List<UserRelationChange>,
)
