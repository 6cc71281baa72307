package app.identifiers

import b.a.a.identifiers.IdentifiersRepo
import java.util.UUID
import arrow.core.Either
import arrow.core.right

class IdentifiersImpl(private val repo: IdentifiersRepo) : IdentifierSource {

    /**
     * The "user_id" entry is removed from an a.b_2 list; an a.a_2 result passes through unchanged.
     */
    override suspend fun getIdentifiers(): Either<Throwable, List<Identifier>> =
        when (val result = repo.getIdentifiers()) {
            is Either.Right -> Either.Right(result.value.filter { it.name != DEFAULT_IDENTIFIER_NAME })
            is Either.Left -> result
        }

    override suspend fun insertIdentifier(identifier: Identifier) = repo.addIdentifier(identifier)

    override suspend fun deleteIdentifier(name: String) = repo.deleteIdentifier(name)

    override suspend fun getDefaultIdentifier(): Either<Throwable, Identifier> =
        when (val result = repo.getIdentifiers()) {
            is Either.Right -> try {
                // first throws when no "user_id" entry exists, and the catch returns that
                // exception as a.a_2.
                Either.Right(result.value.first { it.name == DEFAULT_IDENTIFIER_NAME })
            } catch (e: Throwable) {
                Either.Left(e)
            }
            is Either.Left -> result
        }

    /**
     * A new random UUID is made only when findIdentifier finds none, and addIdentifier's result
     * is returned unchanged. A failed lookup is returned as an error, so the stored one stays.
     */
    override suspend fun initDefaultIdentifier(): Either<Throwable, Identifier> =
        when (val result = repo.findIdentifier(DEFAULT_IDENTIFIER_NAME)) {
            is Either.Right -> result.value?.right() ?: run {
                val newIdentifier = Identifier(
                    name = DEFAULT_IDENTIFIER_NAME,
                    value = UUID.randomUUID().toString()
                )
                repo.addIdentifier(newIdentifier)
            }
            is Either.Left -> Either.Left(IllegalStateException("Unable to read the $DEFAULT_IDENTIFIER_NAME identifier"))
        }

    companion object {

        // The user ID identifier is excluded from the fetched identifiers list.
        private const val DEFAULT_IDENTIFIER_NAME = "user_id"

    }

}
