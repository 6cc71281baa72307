/*
 * Names the preferences file and the key that hold the chosen language code.
 */
package app.locale

internal object LocalePrefsKeys {
    const val LANGUAGE_PREFS_NAME = "language_prefs"

    const val KEY_LANGUAGE = "language_code"
}
