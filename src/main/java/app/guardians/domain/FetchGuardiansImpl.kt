/*
 * Fetches guardians from the data source and passes them through a chain of steps: merging with
 * local contacts, overlaying locally stored state, saving, then sorting. Each step runs only when
 * the previous one produced Right. The first Left is handed back unchanged, and the remaining
 * steps are skipped.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import arrow.core.Either
import core.result.toEither
import usecase.error.UseCaseError

internal class FetchGuardiansImpl(
    private val guardiansDataSource: GuardiansDataSource,
    private val mergeGuardianWithLocalContacts: GuardianListUseCase,
    private val sortGuardians: SortGuardians,
) : FetchGuardians {

    override suspend fun execute(params: Unit): Either<UseCaseError, List<Guardian>> =
        fetchAndSync()

    suspend fun fetchAndSync(): Either<UseCaseError, List<Guardian>> {
        var result: Either<UseCaseError, List<Guardian>> = guardiansDataSource.fetchGuardians().toEither()
        result = when (result) {
            is Either.Right -> mergeGuardianWithLocalContacts.execute(result.value)
            is Either.Left -> result
        }
        result = when (result) {
            is Either.Right -> updateFromLocal(result.value)
            is Either.Left -> result
        }
        // The list returned by saveGuardians, not the list passed in, is what gets sorted and
        // returned.
        result = when (result) {
            is Either.Right -> guardiansDataSource.saveGuardians(result.value).toEither()
            is Either.Left -> result
        }
        return when (result) {
            is Either.Right -> sortGuardians.execute(result.value)
            is Either.Left -> result
        }
    }

    // Keeps the given guardians unchanged when the local ones cannot be loaded
    suspend fun updateFromLocal(guardians: List<Guardian>): Either<UseCaseError, List<Guardian>> =
        when (val loaded = guardiansDataSource.loadGuardians().toEither()) {
            is Either.Left -> Either.Right(guardians)
            is Either.Right -> {
                val localGuardians = loaded.value
                Either.Right(guardians.map { guardian ->
                    val localGuardian = localGuardians.firstOrNull { guardian.userId == it.userId }
                    // A local match with a presence replaces the fetched presence. isFollowing and
                    // isUserNotified always come from the local match, so they become null for a
                    // guardian with no local entry.
                    guardian.copy(
                        presence = localGuardian?.presence?.copy(
                            location = localGuardian.presence?.location
                        ) ?: guardian.presence,
                        isFollowing = localGuardian?.isFollowing,
                        isUserNotified = localGuardian?.isUserNotified
                    )
                })
            }
        }
}
