package b.a.a.identifiers

import app.identifiers.Identifier
import z.b.a

interface IdentifiersRepo {
    suspend fun getIdentifiers(): a<Throwable, List<Identifier>>
    suspend fun addIdentifier(id: Identifier): a<Throwable, Identifier>
    /**
     * The returned Int is 0 when no identifier has this name.
     */
    suspend fun deleteIdentifier(name: String): a<Throwable, Int>
    suspend fun findIdentifier(name: String): a<Unit, Identifier?>
}
