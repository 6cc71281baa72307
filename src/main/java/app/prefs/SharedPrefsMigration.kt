/*
 * Builds a PreferenceMigration whose old store is what getPreferences(name) returns, keeping the
 * default migrate check and cleanup.
 */
package app.prefs

import android.content.SharedPreferences
import app.logging.getPreferences

internal fun createPreferenceMigration(name: String, migrateF: (oldPrefs: SharedPreferences, prefs: SharedPreferences) -> Unit): Migration = PreferenceMigration(
    migrateF = migrateF,
    getOldF = { getPreferences(name) }
)
