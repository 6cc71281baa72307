/*
 * Copies a stored identifier entity's name and value into a domain Identifier.
 */
package b.a.a.identifiers

import app.identifiers.Identifier
import app.identity.entity.IdentifierEntity

object EntityToIdentifier: (IdentifierEntity) -> Identifier {
    override fun invoke(id: IdentifierEntity): Identifier = Identifier(
            name = id.name,
            value = id.value
    )
}
