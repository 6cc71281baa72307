/*
 * Asks the sharing repository for the current sharing mode.
 */
package app.home.viewmodel

internal suspend fun HomeViewModel.refreshGuardiansLocation() {
    sharingRepository.getSharingMode()
}
