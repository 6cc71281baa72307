/*
 * Converts a relation-change response into SharingRelationChanges, turning its user-relations and
 * guardian-relations maps separately into lists through a fresh RelationListMapper each.
 */
package app.sharing

import com.bradanix.api.sharing.v1.model.RelationChangeResponse

class RelationChangeMapper(
    private val converter: SharingManagerServiceImpl,
) : (RelationChangeResponse) -> SharingRelationChanges {
    override fun invoke(response: RelationChangeResponse): SharingRelationChanges =
        response.run {
            SharingRelationChanges(
                usersRelation = RelationListMapper(converter)(userRelationsMap),
                guardiansRelation = RelationListMapper(converter)(guardianRelationsMap),
            )
        }
}
