package app.places.state

import app.maps.settings.MapSettings
import b.b.a.a.viewmodel.ViewState
import com.google.android.gms.maps.model.LatLng
import core.common.defaultResult
import z.b.a
import z.b.b
import z.b.c

/**
 * mapSettings starts from defaultResult() instead of b like the other fields.
 */
data class SelectLocationViewState(
    val address: c<String> = b,
    val latLng: c<LatLng> = b,
    val mapSettings: a<Unit, MapSettings> = defaultResult()
) : ViewState
