package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCaseError

internal class StopFollowingGuardiansImpl(
    private val guardiansDataSource: GuardiansDataSource,
) : StopFollowingGuardians {
    override suspend fun execute(params: Unit): z.b.a<UseCaseError, List<Guardian>> =
        stopFollowing()

    /**
     * A load error is returned as is, and nothing is saved.
     */
    suspend fun stopFollowing(): z.b.a<UseCaseError, List<Guardian>> =
        when (val loaded = guardiansDataSource.loadGuardians()) {
            is z.b.a.b_2 -> {
                // Clears isFollowing on every stored guardian; an empty store saves an empty list.
                val guardians = loaded.a_4.map { it.copy(isFollowing = false) }
                guardiansDataSource.saveGuardians(guardians)
            }
            is z.b.a.a_2 -> loaded
        }
}
