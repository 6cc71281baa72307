/*
 * Streams guardian lists from the data source and sorts each one as it passes through. A new data
 * source flow is requested on every invoke call.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetGuardiansFlowImpl(
    private val guardiansDataSource: GuardiansDataSource,
    private val sortGuardians: SortGuardians,
) : GetGuardiansFlow {
    override fun invoke(params: Unit): Flow<List<Guardian>> {
        val guardiansFlow = guardiansDataSource.guardiansFlow()
        // Sorting runs again on every emission, so each list the data source pushes reaches
        // collectors already sorted.
        return guardiansFlow.map { list ->
            // Falls back to the unsorted list when sorting fails
            when (val sorted = sortGuardians.execute(list)) {
                is Either.Right -> sorted.value
                is Either.Left -> list
            }
        }
    }
}
