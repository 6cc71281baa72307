/*
 * Backs SafetyPrefs with a SharedPreferences file named location_sharing_prefs, obtained from
 * PreferencesFactory together with a migration. Each property is delegated to a typed preference
 * wrapper bound to one key, with a default of -1, -1L or false.
 */
package safety.local

import android.content.SharedPreferences
import androidx.core.content.edit
import app.prefs.PreferencesFactory
import app.prefs.createPreferenceMigration
import app.prefs2.BooleanPreference
import app.prefs2.IntPreference
import app.prefs2.LongPreference

private const val PREF_NAME = "location_sharing_prefs"
private const val STATE_ID_KEY = "state"
private const val START_TIME_KEY = "start_time"
private const val POWER_MODE_NOTIFIED_KEY = "power_save_mode_notified"
private const val DEFAULT_STATE_ID = -1
private const val DEFAULT_START_TIME = -1L
private const val DEFAULT_POWER_MODE_NOTIFIED = false

class SafetyPrefsImpl(
    private val preferences: PreferencesFactory,
) : SafetyPrefs {

    private val migration = SafetyPrefsMigration
    /**
     * The preference delegates below read prefs while they are being built, so the file and its
     * migration are set up when this object is constructed.
     */
    private val prefs by lazy {
        preferences.getPreferencesWithMigration(
            name = PREF_NAME,
            migration = createPreferenceMigration(PREF_NAME, migration)
        )
    }

    override var stateId: Int by IntPreference(
        prefs,
        STATE_ID_KEY,
        DEFAULT_STATE_ID
    )

    override var startTime: Long by LongPreference(
        prefs,
        START_TIME_KEY,
        DEFAULT_START_TIME
    )


    override var isPowerSaveModeNotified: Boolean by BooleanPreference(
        prefs,
        POWER_MODE_NOTIFIED_KEY,
        DEFAULT_POWER_MODE_NOTIFIED
    )

    // Copies the stored values from the old preferences into the new ones.
    companion object SafetyPrefsMigration : Function2<SharedPreferences, SharedPreferences, Unit> {
        override fun invoke(oldPrefs: SharedPreferences, newPrefs: SharedPreferences) {
            // Every key is written even when oldPrefs lacks it, taking its default, so the new
            // file ends up with all three values. edit applies the change asynchronously by
            // default.
            newPrefs.edit {
                putInt(STATE_ID_KEY, oldPrefs.getInt(STATE_ID_KEY, DEFAULT_STATE_ID))
                putLong(START_TIME_KEY, oldPrefs.getLong(START_TIME_KEY, DEFAULT_START_TIME))
                putBoolean(
                    POWER_MODE_NOTIFIED_KEY,
                    oldPrefs.getBoolean(
                        POWER_MODE_NOTIFIED_KEY,
                        DEFAULT_POWER_MODE_NOTIFIED
                    )
                )
            }
        }


    }
}
