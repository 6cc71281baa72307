/*
 * Keeps the guardians whose isAccepted is true, in input order, as a new mutable list for the
 * accepted section.
 */
package app.guardians.list.manage

import app.guardians.mapping.GuardianUiModel

class FilterAcceptedGuardians(private val guardians: List<GuardianUiModel>) :
    () -> List<GuardianUiModel> {

    override fun invoke() = mutableListOf<GuardianUiModel>().apply {

        guardians.forEach { guardian ->
            if (guardian.isAccepted())
                add(guardian)
        }
    }
}
