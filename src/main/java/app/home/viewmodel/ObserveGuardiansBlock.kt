/*
 * Re-applies a refreshed guardian list with freshly read guardian settings through the shared
 * guardian-state update, with selection updating turned off.
 */
package app.home.viewmodel

import app.guardians.mapping.GuardianUiModel

private suspend fun HomeViewModel.observeGuardiansBlock(guardians: List<GuardianUiModel>) {
    val settings = guardianSettings.get()
    updateGuardiansState(
        refreshedGuardians = guardians,
        settings = settings,
        updateSelection = false
    )
}
