/*
 * Builds the list of sections for the manage-guardians screen: accepted guardians first, then
 * pending ones. Each filter runs through section, which turns the filtered list into a titled
 * GuardiansSectionItem or null.
 */
package app.guardians.list.manage

import androidx.annotation.StringRes
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.GuardiansSectionItem
import com.bradanix.list.R
import core.result.catchAll as resultOf
import core.result.orNull
import arrow.core.toOption
import core.result.Result

class BuildGuardianSections(
    private val viewModel: ManageGuardiansViewModel,
    private val guardians: List<GuardianUiModel>
) : () -> List<GuardiansSectionItem> {

    override fun invoke(): List<GuardiansSectionItem> {

        // listOfNotNull drops null sections, so with two accepted and no pending guardians the
        // result holds just one section, the accepted one.
        return listOfNotNull(
            section(
                FilterAcceptedGuardians(guardians),
                R.string.accepted_invitations_text
            ),
            section(
                FilterPendingGuardians(guardians),
                R.string.pending_invitations_text
            )
        )
    }

    // Returns null when the filter yields no guardians, so empty sections are left out
    private fun section(filter: () -> List<GuardianUiModel>, @StringRes titleRes: Int): GuardiansSectionItem? {

        // An empty filter result becomes a Failure, so it takes the same path as a failed filter
        // call and ends as null through orNull.
        val list = when (val filtered = resultOf(filter)) {
            is Result.Success -> if (filtered.value.isEmpty()) Result.Failure(Unit) else Result.Success(filtered.value)
            is Result.Failure -> filtered
        }
        val section = when (list) {
            is Result.Success -> {
                val title = viewModel.stringProvider.getString(titleRes).toString().toOption()
                Result.Success(GuardiansSectionItem(title, list.value))
            }
            is Result.Failure -> list
        }
        return section.orNull()
    }
}
