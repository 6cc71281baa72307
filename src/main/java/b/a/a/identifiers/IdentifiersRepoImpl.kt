/*
 * Implements the identifier store over the DAO, mapping entities to and from domain Identifiers
 * and turning anything thrown into an Either Left. The list, add and delete calls log the error
 * with Timber before returning it, while lookup drops it.
 */
package b.a.a.identifiers

import app.identifiers.Identifier
import arrow.core.Either
import timber.log.Timber

class IdentifiersRepoImpl(private val dao: IdentifiersDao): IdentifiersRepo {
    private val toEntity = IdentifierToEntity
    private val toDomain = EntityToIdentifier

    override suspend fun getIdentifiers(): Either<Throwable, List<Identifier>> {
        try {
            return Either.Right(
                     dao.getIdentifiers().map { toDomain(it) }
            )
        }
        catch (ex: Throwable) {
            Timber.e(ex)
            return Either.Left(ex)
        }
    }

    override suspend fun addIdentifier(id: Identifier): Either<Throwable, Identifier> {
        try {
            dao.insertIdentifiers(toEntity(id))
            return Either.Right(id)
        }
        catch (ex: Throwable) {
            Timber.e(ex)
            return Either.Left(ex)
        }
    }

    override suspend fun deleteIdentifier(name: String): Either<Throwable, Int> {
        try {
            // Deletion looks up the entity by name first, so an unknown name gives Right(0)
            // without calling the DAO's delete.
            val entity = dao.findIdentifier(name)

            return Either.Right(
                    if(entity == null) 0 else dao.deleteIdentifiers(entity)
            )
        }
        catch (ex: Throwable) {
            Timber.e(ex)
            return Either.Left(ex)
        }
    }

    /**
     * Either.catch turns a throw into a Left, and mapLeft replaces the cause with Unit, so no log
     * is written; an unknown name yields Right(null).
     */
    override suspend fun findIdentifier(name: String): Either<Unit, Identifier?> = Either.catch { dao.findIdentifier(name)?.let(toDomain) }.mapLeft { }

}
