/*
 * Turns a map of user ID to Relation into one UserRelationChange per entry, in the map's iteration
 * order, with the matching SharingStatus; an empty map yields an empty list.
 */
package app.sharing

import com.bradanix.api.sharing.v1.model.RelationChangeResponse.Relation

class RelationListMapper(
  private val converter: SharingManagerServiceImpl,
) : (Map<String, Relation>) -> List<UserRelationChange> {
    override fun invoke(map: Map<String, Relation>): List<UserRelationChange> =
        map.entries.map { entry ->
            val key = entry.key
            val value = entry.value
            UserRelationChange(
                userId = key,
                relation = when (value) {
                    // Protobuf's UNRECOGNIZED, used for unknown wire values, maps to UNKNOWN; with
                    // no else branch, this when must list every Relation constant to compile.
                    Relation.UNRECOGNIZED -> SharingStatus.UNKNOWN
                    Relation.DIRECT_SHARING -> SharingStatus.DIRECT_SHARING
                    Relation.NOT_FEELING_SAFE -> SharingStatus.NOT_FEELING_SAFE
                    Relation.FOREVER_SHARING -> SharingStatus.FOREVER_SHARING
                    Relation.NOT_SHARING -> SharingStatus.NOT_SHARING
                }
            )
        }
}
