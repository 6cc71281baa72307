package app.prefs2

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

/**
 * A string set stored under key, read and written as a property delegate.
 */
class StringSetPreference(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: Set<String>?,
) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Set<String>? = prefs.getStringSet(key, defaultValue)

    /** Writes synchronously, as [StringPreference] does; null removes the key. */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Set<String>?) = prefs.edit(commit = true) {
        putStringSet(key, value)
    }
}
