/*
 * Keeps each session field as a string in its own SharedPreferences file, with each property
 * delegated to a StringPreference bound to one key. The file is opened through the preferences
 * factory with a migration that copies the six session keys out of the old preferences. Building
 * each delegate calls getPrefs(), so the lazy prefs are forced during construction. That is why
 * prefs must be declared above the delegated properties.
 */
package app.session.local

import android.content.SharedPreferences
import app.prefs2.StringPreference
import app.prefs.PreferencesFactory
import app.prefs.createPreferenceMigration

class PrefsSessionStorage(private val preferences: PreferencesFactory) : SessionStorage {

    private val PREFS_NAME = "user_session_prefs"

    /**
     * Lazy, but the first stringPreference call reads it while the object is still being
     * constructed.
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        preferences
            .getPreferencesWithMigration(
                name = PREFS_NAME,
                migration = createPreferenceMigration(
                    name = PREFS_NAME,
                    migrateF = SessionPrefsMigration,
                ),
            )
    }

    /**
     * Keys here must match the ones SessionPrefsMigration copies, or migrated values land under
     * unused keys.
     */
    override var token: String? by stringPreference("token")
    override var refreshToken: String? by stringPreference("refresh_token")

    override var userId: String? by stringPreference("user_id")
    override var sessionState: String? by stringPreference("session_state")
    override var phoneNumber: String? by stringPreference("phone_number")
    override var countryIso: String? by stringPreference("country_iso")

    // Copies the stored session values from the old preferences into the new ones.
    private object SessionPrefsMigration : (SharedPreferences, SharedPreferences) -> Unit {
        override fun invoke(oldPrefs: SharedPreferences, newPrefs: SharedPreferences) {
            val editor = newPrefs.edit()
            with(oldPrefs) {
                // A key missing from the old preferences yields null, and putString with null acts
                // as a remove on the new editor.
                editor.putString("user_id", getString("user_id", null))
                editor.putString("token", getString("token", null))
                editor.putString("refresh_token", getString("refresh_token", null))
                editor.putString("session_state", getString("session_state", null))
                editor.putString("phone_number", getString("phone_number", null))
                editor.putString("country_iso", getString("country_iso", null))
            }
            // apply() saves asynchronously, so the copied values are not yet on disk when this
            // returns.
            editor.apply()
        }
    }

    fun getPrefs(): SharedPreferences {
        return prefs.value
    }

    private fun stringPreference(name: String) = StringPreference(getPrefs(), name)
}
