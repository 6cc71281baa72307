/*
 * Denial outcome holding the intent that lets the user resolve it.
 */
package app.battery

import android.content.Intent

class Denied(val resolution: Intent) : BatteryState() {
    /**
     * Equality and hash both derive from resolution alone, which keeps them consistent with each
     * other.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is Denied && resolution == other.resolution

    override fun hashCode(): Int = resolution.hashCode()

    override fun toString(): String = "IgnoreBatteryOptimizationsDenied(resolution=${resolution})"
}
