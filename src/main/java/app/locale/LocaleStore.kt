/*
 * Reads, stores and applies the app language, wrapping contexts so their resources use it.
 */
package app.locale

import android.content.Context

interface LocaleStore {
    fun getContext(): Context

    fun getLanguage(ctx: Context): String

    fun setLanguage(context: Context, language: String)

    fun getDefaultLanguage(): String

    fun wrapContext(context: Context?): Context?
}
