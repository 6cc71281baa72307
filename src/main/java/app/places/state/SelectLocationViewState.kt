/*
 * ViewState where address and latLng default to None and mapSettings, an Either, defaults to the
 * result of unitMaybe, imported as defaultResult.
 */
package app.places.state

import app.maps.settings.MapSettings
import b.b.a.a.viewmodel.ViewState
import com.google.android.gms.maps.model.LatLng
import app.maybe.unitMaybe as defaultResult
import arrow.core.Either
import arrow.core.None
import arrow.core.Option

data class SelectLocationViewState(
    val address: Option<String> = None,
    val latLng: Option<LatLng> = None,
    val mapSettings: Either<Unit, MapSettings> = defaultResult()
) : ViewState
