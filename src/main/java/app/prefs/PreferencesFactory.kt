/*
 * Contract for obtaining named preference stores, optionally after migrating older data into them.
 */
package app.prefs

import android.content.SharedPreferences

interface PreferencesFactory {
    fun getPreferencesWithMigration(name: String, migration: Migration): SharedPreferences
    fun getPreferences(name: String): SharedPreferences
}
