package app.identifiers

import z.b.a

/**
 * Every operation suspends and types its error as Throwable in the returned a.
 */
interface IdentifierSource {

    suspend fun getIdentifiers(): a<Throwable, List<Identifier>>

    suspend fun insertIdentifier(identifier: Identifier): a<Throwable, Identifier>

    suspend fun deleteIdentifier(name: String): a<Throwable, Int>

    suspend fun getDefaultIdentifier(): a<Throwable, Identifier>

    suspend fun initDefaultIdentifier(): a<Throwable, Identifier>

}
