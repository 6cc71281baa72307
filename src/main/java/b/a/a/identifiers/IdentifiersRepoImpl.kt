package b.a.a.identifiers

import app.identifiers.Identifier
import b.a.d.b
import p.b0.i1
import z.b.a

/**
 * Each method catches every Throwable, so DAO failures come back inside the returned value instead
 * of being thrown.
 */
class IdentifiersRepoImpl(private val dao: IdentifiersDao): IdentifiersRepo {
    private val toEntity = IdentifierToEntity
    private val toDomain = EntityToIdentifier

    override suspend fun getIdentifiers(): a<Throwable, List<Identifier>> {
        try {
            return a.b(
                     dao.getIdentifiers().map { toDomain(it) }
            )
        }
        catch (ex: Throwable) {
            ex.i1()
            return a.a(ex)
        }
    }

    override suspend fun addIdentifier(id: Identifier): a<Throwable, Identifier> {
        try {
            dao.insertIdentifiers(toEntity(id))
            // Returns the caller's id as given, not a row read back.
            return a.b(id)
        }
        catch (ex: Throwable) {
            ex.i1()
            return a.a(ex)
        }
    }

    override suspend fun deleteIdentifier(name: String): a<Throwable, Int> {
        try {
            // The DAO deletes by entity, so the name is looked up first. A missing name gives 0
            // without calling delete.
            val entity = dao.findIdentifier(name)

            return a.b(
                    if(entity == null) 0 else dao.deleteIdentifiers(entity)
            )
        }
        catch (ex: Throwable) {
            ex.i1()
            return a.a(ex)
        }
    }

    /**
     * A missing row gives null, not a failure.
     */
    override suspend fun findIdentifier(name: String): a<Unit, Identifier?> = b { dao.findIdentifier(name)?.let(toDomain) }

}
