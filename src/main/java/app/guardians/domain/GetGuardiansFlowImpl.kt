package app.guardians.domain

import app.guardians.presentation.model.Guardian
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetGuardiansFlowImpl(
    private val guardiansDataSource: GuardiansDataSource,
    private val sortGuardians: SortGuardians,
) : GetGuardiansFlow {
    override fun invoke(params: Unit): Flow<List<Guardian>> {
        val guardiansFlow = guardiansDataSource.observeGuardians()
        // Sorting reruns for every emitted list, so each data source update is sorted again.
        return guardiansFlow.map { list ->
            // Falls back to the unsorted list when sorting fails
            when (val sorted = sortGuardians.execute(list)) {
                is z.b.a.b_2 -> sorted.a_4
                is z.b.a.a_2 -> list
            }
        }
    }
}
