package com.bradanix.home.presentation.views

import android.location.Location
import app.location.UserLocation
import com.google.android.gms.maps.LocationSource

/**
 * Home's location source for the map's my-location layer: the map activates it, and each fix of
 * the user that home shows goes on to the map.
 */
class UserLocationSource : LocationSource {

    private var listener: LocationSource.OnLocationChangedListener? = null

    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        this.listener = listener
    }

    override fun deactivate() {
        listener = null
    }

    fun onLocation(location: UserLocation) {
        listener?.onLocationChanged(Location("home").apply {
            latitude = location.latitude
            longitude = location.longitude
            accuracy = location.accuracy
        })
    }
}
