/*
 * Declares the domain-facing identifier store, in which each suspending call reports failure as an
 * Either Left instead of throwing.
 */
package b.a.a.identifiers

import app.identifiers.Identifier
import arrow.core.Either

interface IdentifiersRepo {
    suspend fun getIdentifiers(): Either<Throwable, List<Identifier>>
    suspend fun addIdentifier(id: Identifier): Either<Throwable, Identifier>
    suspend fun deleteIdentifier(name: String): Either<Throwable, Int>
    /**
     * Failure here carries no cause, only Unit.
     */
    suspend fun findIdentifier(name: String): Either<Unit, Identifier?>
}
