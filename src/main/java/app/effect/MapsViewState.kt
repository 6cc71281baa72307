package app.effect

import app.maps.settings.MapSettings
import core.result.emptyResult
import b.b.a.a.viewmodel.ViewState
import core.result.Result

/**
 * Represents pending or available map settings,
 */
data class MapsViewState(val mapSettings: Result<Unit, MapSettings> = emptyResult()) : ViewState
