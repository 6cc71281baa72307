package app.identifiers

import b.a.a.identifiers.IdentifiersRepo
import java.util.UUID
import z.b.a

class IdentifiersImpl(private val repo: IdentifiersRepo) : IdentifierSource {

    /**
     * The "user_id" entry is removed from an a.b_2 list; an a.a_2 result passes through unchanged.
     */
    override suspend fun getIdentifiers(): a<Throwable, List<Identifier>> =
        when (val result = repo.getIdentifiers()) {
            is a.b_2 -> a.b_2(result.a_4.filter { it.name != DEFAULT_IDENTIFIER_NAME })
            is a.a_2 -> result
        }

    override suspend fun insertIdentifier(identifier: Identifier) = repo.addIdentifier(identifier)

    override suspend fun deleteIdentifier(name: String) = repo.deleteIdentifier(name)

    override suspend fun getDefaultIdentifier(): a<Throwable, Identifier> =
        when (val result = repo.getIdentifiers()) {
            is a.b_2 -> try {
                // first throws when no "user_id" entry exists, and the catch returns that
                // exception as a.a_2.
                a.b_2(result.a_4.first { it.name == DEFAULT_IDENTIFIER_NAME })
            } catch (e: Throwable) {
                a.a_2(e)
            }
            is a.a_2 -> result
        }

    /**
     * A new random UUID is made only when findIdentifier yields a.a_2, and addIdentifier's result
     * is returned unchanged.
     */
    override suspend fun initDefaultIdentifier(): a<Throwable, Identifier> =
        when (val result = repo.findIdentifier(DEFAULT_IDENTIFIER_NAME)) {
            is a.b_2 -> a.b_2(result.a_4)
            is a.a_2 -> {
                val newIdentifier = Identifier(
                    name = DEFAULT_IDENTIFIER_NAME,
                    value = UUID.randomUUID().toString()
                )
                repo.addIdentifier(newIdentifier)
            }
        }

    companion object {

        // The user ID identifier is excluded from the fetched identifiers list.
        private const val DEFAULT_IDENTIFIER_NAME = "user_id"

    }

}
