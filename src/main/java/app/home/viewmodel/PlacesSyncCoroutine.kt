/*
 * Calls syncPlaces and then clearPlaces on placesMaintenance, in that order.
 */
package app.home.viewmodel

internal suspend fun HomeViewModel.checkPlacesSyncToServer() {
    placesMaintenance.syncPlaces()
    placesMaintenance.clearPlaces()
}
