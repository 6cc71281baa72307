/*
 * Property delegate backed by a SharedPreferences boolean under key, falling back to defaultValue
 * when the key is absent.
 */
package app.prefs2

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

class BooleanPreference(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: Boolean,
) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = prefs.getBoolean(
        key,
        defaultValue,
    )

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Boolean?,
    ) = prefs.edit(commit = true) {
        // The commit writes synchronously, and assigning null stores defaultValue rather than
        // removing the key.
        putBoolean(key, value ?: defaultValue)
    }
}
