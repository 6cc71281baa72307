/*
 * Builds a storage entity from a domain Identifier by copying its name and value.
 */
package b.a.a.identifiers

import app.identifiers.Identifier
import app.identity.entity.IdentifierEntity

object IdentifierToEntity: (Identifier) -> IdentifierEntity {
    override fun invoke(id: Identifier): IdentifierEntity = IdentifierEntity(
            name = id.name,
            value = id.value
    )
}
