/*
 * Stores the intro flags and a user-id set in a SharedPreferences file named intro_prefs, which
 * the factory opens with a migration that copies the two flags from an older store.
 */
package app.intro.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import app.prefs.PreferencesFactory
import app.prefs.createPreferenceMigration
import app.prefs2.BooleanPreference
import app.prefs2.StringSetPreference

class IntroPreferencesImpl(
    private val preferences: PreferencesFactory
) : IntroPreferences {
    private val prefs: SharedPreferences by lazy {
        preferences.getPreferencesWithMigration(
            "intro_prefs",
            createPreferenceMigration("intro_prefs", introMigration)
        )
    }

    // Copies the old intro flags into the new preferences file
    private val introMigration: (SharedPreferences, SharedPreferences) -> Unit = { old, new ->
        new.edit {
            // These defaults match the delegates, so an absent old value migrates to the same
            // value a fresh install reads.
            putBoolean("is_first_launch", old.getBoolean("is_first_launch", true))
            putBoolean("is_intro_shown", old.getBoolean("is_intro_shown", false))
        }
    }

    override var isFirstLaunch by BooleanPreference(
        prefs = prefs,
        key = "is_first_launch",
        defaultValue = true
    )

    override var isIntroShown by BooleanPreference(
        prefs = prefs,
        key = "is_intro_shown",
        defaultValue = false
    )

    override var foreverShareUserIds: Set<String>? by StringSetPreference(
        prefs = prefs,
        key = "forever_share_user_ids",
        defaultValue = emptySet()
    )
}
