/*
 * Bundles the steps for moving data from an old preference store into a new one: locating the old
 * store, deciding whether to move it, copying, and clearing. By default, migration runs only when
 * the old store has entries, and cleanup then empties it.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

internal class PreferenceMigration(
    private val migrateF: (oldPreferences: SharedPreferences, preferences: SharedPreferences) -> Unit,
    private val getOldF: Context.() -> SharedPreferences,
    private val shouldMigrateF: SharedPreferences.() -> Boolean = ShouldMigrateFunction,
    private val cleanUpF: SharedPreferences.() -> Unit = CleanUpFunction
) : Migration {

    fun migrate(old: SharedPreferences, new: SharedPreferences) {
        migrateF(old, new)
    }

    fun getOldPreferences(context: Context) = getOldF(context)

    fun shouldMigrate(old: SharedPreferences) = old.shouldMigrateF()

    fun cleanUp(old: SharedPreferences) {
        with(old) {
            cleanUpF()
        }
    }
}
