/*
 * Declares suspending storage access for identifier entities: list them, insert or delete in bulk
 * with a deleted count, and find one by name.
 */
package b.a.a.identifiers

import app.identity.entity.IdentifierEntity

interface IdentifiersDao {
    suspend fun getIdentifiers(): List<IdentifierEntity>

    suspend fun insertIdentifiers(vararg ids: IdentifierEntity)

    suspend fun deleteIdentifiers(vararg ids: IdentifierEntity): Int

    suspend fun findIdentifier(name: String): IdentifierEntity?
}
