/*
 * Property delegate for a nullable string in SharedPreferences, where reading an absent key
 * returns defaultValue, which is null by default.
 */
package app.prefs2

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

class StringPreference(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: String? = null,
) {

    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): String? = prefs.getString(
        key,
        defaultValue,
    )

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: String?,
    ) = prefs.edit(commit = true) {
        // Null is passed straight through, which removes the key, unlike the numeric delegates
        // that store their default.
        putString(key, value)
    }
}
