/*
 * Suspending contract for listing, adding and deleting identifiers and for reading or creating the
 * default one; every call returns Either, with failures on Left.
 */
package app.identifiers

import arrow.core.Either

interface IdentifierSource {

    suspend fun getIdentifiers(): Either<Throwable, List<Identifier>>

    suspend fun insertIdentifier(identifier: Identifier): Either<Throwable, Identifier>

    suspend fun deleteIdentifier(name: String): Either<Throwable, Int>

    suspend fun getDefaultIdentifier(): Either<Throwable, Identifier>

    suspend fun initDefaultIdentifier(): Either<Throwable, Identifier>

}
