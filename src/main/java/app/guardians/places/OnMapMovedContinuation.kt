/*
 * Extension on AddPlaceViewModel that passes the moved map's LatLng straight to
 * findAddressForLatLong.
 */
package app.guardians.places

import com.google.android.gms.maps.model.LatLng

suspend fun AddPlaceViewModel.onMapMoved(latLng: LatLng) {
    findAddressForLatLong(latLng)
}
