package app.prefs2

import android.content.SharedPreferences

/**
 * Holds prefs, key and default only; it declares no delegate operators.
 */
class StringSetPreference(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: Set<String>?,
)
