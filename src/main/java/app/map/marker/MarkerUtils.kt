/*
 * Small helpers for marker placement: a placeholder drawable exposed as a function value, an
 * in-place move of an existing marker, and chained setup of marker options.
 */
package app.map.marker

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

val contextDrawable: (Context) -> Drawable? = ContactPlaceholderProvider

fun Marker.setMarkerPosition(
    latitude: Double,
    longitude: Double,
    zIndex: Float
): Marker {
    this.setZIndex(zIndex)
    setPosition(LatLng(latitude, longitude))
    return this
}

/**
 * Unlike MarkerOptionsFactory, the caller chooses alpha and vertical anchor; the horizontal anchor
 * stays centred.
 */
fun MarkerOptions.updateOptions(
    latitude: Double,
    longitude: Double,
    icon: BitmapDescriptor?,
    alpha: Float,
    zIndex: Float,
    anchorV: Float
): MarkerOptions {
    this
        .position(LatLng(latitude, longitude))
        .icon(icon)
        .alpha(alpha)
        .anchor(0.5F, anchorV)
        .zIndex(zIndex)

    return this
}
