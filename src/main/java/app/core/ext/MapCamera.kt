package app.core.ext

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/** Moves [map]'s camera at once (no animation) to the point, at [zoom]. */
fun moveCamera(map: GoogleMap, latitude: Double, longitude: Double, zoom: Float) =
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom))
