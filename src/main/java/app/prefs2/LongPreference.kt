/*
 * Property delegate backed by a SharedPreferences long under key, falling back to defaultValue
 * when the key is absent.
 */
package app.prefs2

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

class LongPreference(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: Long,
) {

    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): Long = prefs.getLong(
        key,
        defaultValue,
    )

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Long?,
    ) = prefs.edit(commit = true) {
        // The commit writes synchronously, and assigning null stores defaultValue rather than
        // removing the key.
        putLong(key, value ?: defaultValue)
    }
}
