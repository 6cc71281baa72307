/*
 * Keeps guardians that are not accepted and whose relation is not VOLUNTEER, so an unaccepted
 * volunteer lands in neither section that BuildGuardianSections builds.
 */
package app.guardians.list.manage

import app.guardians.mapping.GuardianUiModel
import app.guardians.presentation.model.Guardian

class FilterPendingGuardians(private val guardians: List<GuardianUiModel>) :
    () -> List<GuardianUiModel> {
    override fun invoke() = mutableListOf<GuardianUiModel>().apply {

        guardians.forEach { guardian ->
            if (!guardian.isAccepted() && guardian.relation != Guardian.Relation.VOLUNTEER)
                add(guardian)
        }
    }
}
