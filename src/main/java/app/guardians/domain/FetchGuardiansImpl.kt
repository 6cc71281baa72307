package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCaseError

internal class FetchGuardiansImpl(
    private val guardiansDataSource: GuardiansDataSource,
    private val mergeGuardianWithLocalContacts: GuardianListUseCase,
    private val sortGuardians: SortGuardians,
) : FetchGuardians {

    override suspend fun execute(params: Unit): z.b.a<UseCaseError, List<Guardian>> =
        fetchAndSync()

    /**
     * Order is fetch, contact merge, local overlay, save, sort. The first a_2 error skips all
     * later steps and is returned.
     */
    suspend fun fetchAndSync(): z.b.a<UseCaseError, List<Guardian>> {
        var result: z.b.a<UseCaseError, List<Guardian>> = guardiansDataSource.fetchGuardians()
        result = when (result) {
            is z.b.a.b_2 -> mergeGuardianWithLocalContacts.execute(result.a_4)
            is z.b.a.a_2 -> result
        }
        // The overlay runs after the merge, so local follow and notification flags replace the
        // fetched ones.
        result = when (result) {
            is z.b.a.b_2 -> updateFromLocal(result.a_4)
            is z.b.a.a_2 -> result
        }
        // The save runs before sorting, so the stored list keeps merge order rather than sorted
        // order.
        result = when (result) {
            is z.b.a.b_2 -> guardiansDataSource.saveGuardians(result.a_4)
            is z.b.a.a_2 -> result
        }
        return when (result) {
            is z.b.a.b_2 -> sortGuardians.execute(result.a_4)
            is z.b.a.a_2 -> result
        }
    }

    // Keeps the given guardians unchanged when the local ones cannot be loaded
    suspend fun updateFromLocal(guardians: List<Guardian>): z.b.a<UseCaseError, List<Guardian>> =
        when (val loaded = guardiansDataSource.loadGuardians()) {
            is z.b.a.a_2 -> z.b.a.b_2(guardians)
            is z.b.a.b_2 -> {
                val localGuardians = loaded.a_4
                z.b.a.b_2(guardians.map { guardian ->
                    val localGuardian = localGuardians.firstOrNull { guardian.userId == it.userId }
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
