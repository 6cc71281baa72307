/*
 * Stores the last volunteer count fetch time and the cached volunteer count in the
 * "volunteer_prefs" SharedPreferences file. The factory opens that file with a migration that
 * copies these values, plus a guidelines flag, from older preferences.
 */
package app.volunteers.local.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import app.prefs.PreferencesFactory
import app.prefs.createPreferenceMigration
import app.prefs2.IntPreference
import app.prefs2.LongPreference

class SharedVolunteerPreferences(
    private val preferences: PreferencesFactory
) : VolunteerPreferences {

    private val migration = PreferencesMigration

    private val preferencesLazy = lazy {
        preferences.getPreferencesWithMigration("volunteer_prefs", createPreferenceMigration("volunteer_prefs", migration))
    }

    /**
     * Each read goes through the lazy holder, so the factory is asked for the file only once per
     * instance.
     */
    private val sharedPreferences: SharedPreferences get() = preferencesLazy.value

    override var lastVolunteersCountFetched: Long by LongPreference(sharedPreferences, "last_volunteer_count_fetched", 0L)

    override var volunteerCount: Int by IntPreference(sharedPreferences, "volunteer_count", 0)

    override fun clearPreferences() {
        // Passing true makes the edit commit synchronously rather than apply in the background,
        // and it removes every key in the file.
        sharedPreferences.edit(true) { clear() }
    }

    private object PreferencesMigration : (SharedPreferences, SharedPreferences) -> Unit {

        /**
         * Copies three keys into the new preferences, using false or 0 when a key is missing from
         * the old ones.
         */
        override fun invoke(oldPrefs: SharedPreferences, newPrefs: SharedPreferences) {
            newPrefs.edit {
                putBoolean("community_guidelines_accepted", oldPrefs.getBoolean("community_guidelines_accepted", false))
                putLong("last_volunteer_count_fetched", oldPrefs.getLong("last_volunteer_count_fetched", 0))
                putInt("volunteer_count", oldPrefs.getInt("volunteer_count", 0))
            }
        }
    }
}
