/*
 * Returns a new list of the given guardians, ordered ascending by sortKey through compareValues.
 */
package app.home.viewmodel

import app.guardians.mapping.GuardianUiModel

internal class SortGuardiansBubblesCoroutine(
    private val guardians: List<GuardianUiModel>,
) {
    /**
     * sortedWith is stable, so guardians with equal keys keep their input order.
     */
    suspend operator fun invoke(): List<GuardianUiModel> =
        guardians.sortedWith(SortComparator())

    private class SortComparator : Comparator<GuardianUiModel> {
        override fun compare(o1: GuardianUiModel, o2: GuardianUiModel): Int =
            compareValues(o1.sortKey(), o2.sortKey())
    }
}
