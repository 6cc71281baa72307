/*
 * Property delegate backed by a SharedPreferences int under key, falling back to defaultValue when
 * the key is absent.
 */
package app.prefs2

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

class IntPreference(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: Int,
) {

    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): Int = prefs.getInt(
        key,
        defaultValue,
    )

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Int?,
    ) = prefs.edit(commit = true) {
        // The commit writes synchronously, and assigning null stores defaultValue rather than
        // removing the key.
        putInt(key, value ?: defaultValue)
    }
}
