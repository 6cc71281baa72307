/*
 * Keeps three sharing and review flags in one named preferences file, each a Boolean property
 * defaulting to false. The file is obtained together with a migration that copies the same three
 * keys from an older store. Each delegate receives prefs when it is built, so the file is opened
 * while the store itself is constructed.
 */
package app.feedback.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import app.prefs2.BooleanPreference
import app.prefs.PreferencesFactory
import app.prefs.createPreferenceMigration

class SharedPrefsStore(
    private val preferences: PreferencesFactory
) : SharingPrefs {

    // Copies the stored flags from the old preferences file into the new one
    private val migration: (SharedPreferences, SharedPreferences) -> Unit = { from, to ->
        to.edit {
            // A key that is absent in the old store is copied as false, matching the property
            // default.
            putBoolean(KEY_SHARING_COMPLETED, from.getBoolean(KEY_SHARING_COMPLETED, false))
            putBoolean(KEY_RATING_DIALOG_SHOWN, from.getBoolean(KEY_RATING_DIALOG_SHOWN, false))
            putBoolean(KEY_SHARE_INTENT_SHOWN, from.getBoolean(KEY_SHARE_INTENT_SHOWN, false))
        }
    }

    private val rateUsPrefsLazy =
        lazy {
            preferences.getPreferencesWithMigration(NAME, createPreferenceMigration(NAME, migration))
        }

    /**
     * Reads through the lazy holder, so the factory call and the migration run at most once per
     * instance.
     */
    private val prefs: SharedPreferences
        get() = rateUsPrefsLazy.value

    override var hasGuardianSharedLocation: Boolean by
        BooleanPreference(
            prefs,
            KEY_SHARING_COMPLETED,
            false
        )

    override var isInAppReviewShown: Boolean by BooleanPreference(
        prefs,
        KEY_RATING_DIALOG_SHOWN,
        false
    )

    override var isShareIntentShown: Boolean by
        BooleanPreference(
            prefs,
            KEY_SHARE_INTENT_SHOWN,
            false
        )

    companion object {
        private const val NAME = "rate_us_prefs"

        private const val KEY_SHARING_COMPLETED = "sharing_completed"
        private const val KEY_RATING_DIALOG_SHOWN = "rating_dialog_shown"
        private const val KEY_SHARE_INTENT_SHOWN = "share_intent_shown"
    }
}
