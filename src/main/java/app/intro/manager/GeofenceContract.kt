/*
 * Declares the operations behind an interface: SpotlightTarget tooltips and snackbars, an Effect
 * for settings, suspending geofence saving and permission checks that return Result, an error
 * message, a location request, and clear.
 */
package app.intro.manager

import android.app.Activity
import android.view.View
import app.guardians.mapping.GuardianUiModel
import tour.spotlight.Spotlight
import tour.spotlight.SpotlightTarget
import tour.spotlight.effect.Effect
import core.result.Result

interface GeofenceContract {
    fun isEnabled(): Boolean

    /**
     * The tooltip lambda runs with SpotlightTarget.Builder as receiver, so its body calls the
     * builder's members directly.
     */
    fun showTooltip(container: View, tooltip: (SpotlightTarget.Builder.() -> Unit)): SpotlightTarget

    fun showSnackbar(container: View, snackbar: SpotlightTarget.Builder.() -> Unit): SpotlightTarget

    fun getSettings(): Effect

    suspend fun saveGeofences(
        geofences: List<GuardianUiModel>
    ): Result<Any?, GuardianUiModel?>

    suspend fun checkPermissions(): Result<Unit, Boolean>

    fun showError(message: String)

    /**
     * Takes a Spotlight.Builder block and an onDone callback, and returns a Result whose second
     * type is Spotlight.
     */
    fun requestLocation(
        activity: Activity,
        block: Spotlight.Builder.() -> Unit,
        onDone: () -> Unit
    ): Result<Unit, Spotlight>

    fun clear()
}
