package app.coroutines

import com.google.android.gms.maps.model.Marker

/**
 * Starts a marker's move (animated or a jump, as [animation] decides) on the caller's thread, the
 * map's main thread, and gives the marker back.
 */
fun startMarkerAnimation(animation: () -> Marker): Marker = animation()
