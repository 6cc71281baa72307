package app.maps.geo

import com.google.android.gms.maps.model.LatLng

/**
 * Interpolates a geo location given a starting and ending coordinate.
 */
interface GeoInterpolator {
    /**
     * Interpolates the geo location using the given ratio, starting and ending coordinates.
     *
     * @param ratio The interpolation ratio in the range of [0, 1] (inclusive).
     * @param from The starting geo location coordinate.
     * @param to The ending geo location coordinate
     * @return The interpolated coordinate at the given ratio.
     */
    fun interpolate(
        ratio: Float,
        from: LatLng,
        to: LatLng
    ): LatLng
    /**
     * Spherical linear interpolation along the great circle, e.g. from (0, 0) to (0, 90) at ratio
     * 0.5 gives (0, 45).
     */
    class SphericalInterpolator : GeoInterpolator {
        override fun interpolate(ratio: Float, from: LatLng, to: LatLng): LatLng {
            val lat1 = Math.toRadians(from.latitude)
            val lng1 = Math.toRadians(from.longitude)
            val lat2 = Math.toRadians(to.latitude)
            val lng2 = Math.toRadians(to.longitude)

            val cosFromLat = Math.cos(lat1)
            val cosToLat = Math.cos(lat2)

            // Compute the angle between the two coordinates
            val angle = Math.asin(
                Math.sqrt(
                    Math.pow(Math.sin((lat1 - lat2) / 2), 2.0) +
                            cosFromLat * cosToLat * Math.pow(Math.sin((lng1 - lng2) / 2), 2.0)
                )
            ) * 2

            // Interpolate between the two coordinates. If the angle is too small the coordinate
            // collapses down to one of the coordinates.
            val angleSin = Math.sin(angle)
            // A sine near zero means the points coincide or are antipodal, so returning from
            // avoids dividing by almost zero.
            if (angleSin < 1E-6) return from

            // Ratio 0 gives weights 1 and 0, so the result is from; ratio 1 gives to.
            val interpolated1 = Math.sin((1 - ratio) * angle) / angleSin
            val interpolated2 = Math.sin(ratio * angle) / angleSin
            // x, y and z are the unit-sphere Cartesian positions of both endpoints blended by the
            // two weights.
            val x = interpolated1 * cosFromLat * Math.cos(lng1) +
                    interpolated2 * cosToLat * Math.cos(lng2)

            val y = interpolated1 * cosFromLat * Math.sin(lng1) +
                    interpolated2 * cosToLat * Math.sin(lng2)

            val z = interpolated1 * Math.sin(lat1) +
                    interpolated2 * Math.sin(lat2)
            // Convert x, y and z coordinates to geo location (latitude and longitude)
            val lat = Math.atan2(z, Math.sqrt(x * x + y * y))
            // atan2 keeps the longitude within -180 to 180 degrees after conversion.
            val lng = Math.atan2(y, x)
            return LatLng(Math.toDegrees(lat), Math.toDegrees(lng))
        }
    }
}
