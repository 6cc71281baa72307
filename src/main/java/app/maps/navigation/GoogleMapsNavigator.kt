/*
 * Starts turn-by-turn navigation in the Google Maps app through a chain of Result checks. The app
 * must be installed and enabled, the navigation URI must parse into an intent aimed at that
 * package, and canStartActivity must accept it. The first failing step is carried forward as a
 * Failure and logged instead of launching anything.
 */
package app.maps.navigation

import android.content.Context
import app.guardians.mapping.canStartActivity
import app.guardians.mapping.createUriResult
import app.guardians.mapping.logLocation
import app.intent.PackageIntentSpec
import app.intent.createPackageIntent
import core.result.Result

/**
 * Used both to look up the installed app and to pin the intent to that app.
 */
private const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"

class GoogleMapsNavigator(
    private val context: Context
) : Navigator {

    override fun navigateTo(lat: Double, lon: Double) {
        val createIntent = when (val directions = isGoogleMapsInstalled()) {
            is Result.Success -> {
                // Coordinates are written as plain decimals, so lat 52.5 and lon 13.4 give
                // google.navigation:q=52.5,13.4.
                when (val query = "google.navigation:q=${lat},${lon}".createUriResult()) {
                    is Result.Success -> createPackageIntent(
                        PackageIntentSpec(query.value, GOOGLE_MAPS_PACKAGE)
                    )
                    is Result.Failure -> query
                }
            }
            is Result.Failure -> directions
        }
        // Only keep the intent when some activity can handle it
        val startIntent = when (createIntent) {
            is Result.Success -> {
                if (createIntent.value.canStartActivity(context = context))
                    Result.Success(createIntent.value)
                else
                    Result.Failure(Unit)
            }
            is Result.Failure -> createIntent
        }
        when (startIntent) {
            // The application's context starts it, so in a task of its own.
            is Result.Success -> context.startActivity(startIntent.value.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
            is Result.Failure -> logLocation(
                tag = "GoogleDirection",
                message = "Failed to start navigation intent ${startIntent.value}"
            )
        }
    }

    /**
     * Succeeds only when the package is found and enabled. A disabled app and any exception caught
     * by Result.catch, such as NameNotFoundException when the app is absent, both become
     * Failure(Unit).
     */
    override fun isGoogleMapsInstalled(): Result<Unit, Boolean> =
        when (val installed = Result.catch {
            context.packageManager.getApplicationInfo(
                GOOGLE_MAPS_PACKAGE, 0
            ).enabled
        }) {
            is Result.Success -> {
                // An installed but disabled app reports enabled as false and is treated like a
                // missing one.
                if (installed.value)
                    Result.Success(installed.value)
                else
                    Result.Failure(Unit)
            }
            is Result.Failure -> Result.Failure(Unit)
        }
}
