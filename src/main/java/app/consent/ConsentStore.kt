/*
 * Answers whether consent must be shown from a boolean flag in the named preferences file,
 * defaulting to true. Opening that file goes through a migration that copies the flag over from
 * the old preferences.
 */
package app.consent

import android.content.SharedPreferences
import androidx.core.content.edit
import core.result.fold
import core.result.map
import core.result.toResult
import app.prefs.PreferencesFactory
import app.prefs.createPreferenceMigration
import app.prefs2.BooleanPreference

internal class ConsentStore(
    private val preferences: PreferencesFactory
) : ConsentGate {
    /**
     * Copies only the consent flag; if the old file has no value, the new file gets true.
     */
    private val migration: (SharedPreferences, SharedPreferences) -> Unit = { oldPreferences, newPreferences ->
        newPreferences.edit {
            putBoolean(KEY_SHOULD_SHOW_CONSENT, oldPreferences.getBoolean(KEY_SHOULD_SHOW_CONSENT, true))
        }
    }

    private val sharedPreferences by lazy {
        preferences.getPreferencesWithMigration(PREFS_NAME, createPreferenceMigration(PREFS_NAME, migration))
    }

    /**
     * The delegate is built during construction, so the lazy preferences are opened as soon as the
     * store exists.
     */
    private var shouldShowConsent by BooleanPreference(sharedPreferences, KEY_SHOULD_SHOW_CONSENT, true)

    // Reports true only once: the stored flag is cleared when it is found set.
    override fun isConsentRequired(): Boolean = shouldShowConsent
        .toResult()
        .map(ClearConsentFlag)
        .fold(
            { false },
            { shouldShowConsent = false; true }
        )

    private companion object {
        const val PREFS_NAME = "permissions_prefs"
        const val KEY_SHOULD_SHOW_CONSENT = "should_show_consent"
        // Maps any stored value to false, whatever it was.
        val ClearConsentFlag: (Boolean) -> Boolean = { false }
    }
}
