/*
 * Loads the stored guardians, sets isFollowing to false on each one, and saves the whole list
 * back, returning whatever the save yields. A failed load is returned as is, and nothing is saved
 * in that case. An empty load still triggers a save of the empty list.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import arrow.core.Either
import core.result.toEither
import usecase.error.UseCaseError

internal class StopFollowingGuardiansImpl(
    private val guardiansDataSource: GuardiansDataSource,
) : StopFollowingGuardians {
    override suspend fun execute(params: Unit): Either<UseCaseError, List<Guardian>> =
        stopFollowing()

    suspend fun stopFollowing(): Either<UseCaseError, List<Guardian>> =
        when (val loaded = guardiansDataSource.loadGuardians().toEither()) {
            is Either.Right -> {
                val guardians = loaded.value.map { it.copy(isFollowing = false) }
                guardiansDataSource.saveGuardians(guardians).toEither()
            }
            is Either.Left -> loaded
        }
}
