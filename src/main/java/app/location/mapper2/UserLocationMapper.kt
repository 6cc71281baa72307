/*
 * Converts a UserLocationRemote to a UserLocation, multiplying time by 1000, passing -1 as the
 * third argument and turning accuracy into a Float.
 */
package app.location.mapper2

import app.location.UserLocation
import com.bradanix.location.data.remote.entities.UserLocationRemote

val toLocation: UserLocationRemote.() -> UserLocation = {

    UserLocation(
        latitude,
        longitude,
        -1L,
        time = time * 1000,
        address = address,
        accuracy = accuracy.toFloat()
    )
}
