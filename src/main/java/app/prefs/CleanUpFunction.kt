/*
 * Empties a preference store; apply() writes the cleared state asynchronously.
 */
package app.prefs

import android.content.SharedPreferences

internal object CleanUpFunction : (SharedPreferences) -> Unit {
    override fun invoke(prefs: SharedPreferences) {
        prefs.edit().clear().apply()
    }
}
