/*
 * Opens named stores through Harmony's getHarmonySharedPreferences and, when asked, migrates old
 * data into the store before returning it.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.frybits.harmony.getHarmonySharedPreferences

internal class PreferencesFactoryImpl(private val context: Context) : PreferencesFactory {

    override fun getPreferencesWithMigration(name: String, migration: Migration): SharedPreferences {
        val prefs = getPreferences(name)

        // The cast throws ClassCastException for any Migration that is not a PreferenceMigration.
        with(migration as PreferenceMigration) {
            val oldPrefs = getOldPreferences(context)
            if (shouldMigrate(oldPrefs)) {
                migrate(oldPrefs, prefs)
                // Cleanup runs only after migrate returns, so the old data is cleared after it has
                // been copied.
                cleanUp(oldPrefs)
            }
        }
        return prefs
    }

    override fun getPreferences(name: String): SharedPreferences = context.getHarmonySharedPreferences(name)

}
