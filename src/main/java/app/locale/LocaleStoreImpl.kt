/*
 * Keeps the chosen language code in the language_prefs file and falls back to the default locale's
 * language when none is saved. wrapContext reads that code, makes it the process default locale,
 * and returns a configuration context whose locales put it first.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.core.content.edit
import app.locale.LocalePrefsKeys.KEY_LANGUAGE
import app.locale.LocalePrefsKeys.LANGUAGE_PREFS_NAME
import app.logging.getPreferences
import java.util.Locale

class LocaleStoreImpl(
    private val context: Context
) : LocaleStore {
    override fun getContext(): Context = context

    override fun getLanguage(ctx: Context) =
        ctx.getPreferences(LANGUAGE_PREFS_NAME).getString(KEY_LANGUAGE, null) ?: getDefaultLanguage()

    override fun setLanguage(context: Context, language: String) {
        val prefs = context.getPreferences(LANGUAGE_PREFS_NAME)
        // commit = true writes synchronously, so the value is persisted before the method returns.
        prefs.edit(commit = true) {
            putString(LocalePrefsKeys.KEY_LANGUAGE, language)
        }
        prefs.getString(LocalePrefsKeys.KEY_LANGUAGE, null)
    }

    override fun getDefaultLanguage() = Locale.getDefault().language

    override fun wrapContext(context: Context?) = context?.let {
        val language = getLanguage(it)

        // Locale.setDefault changes the JVM-wide default, so getDefaultLanguage afterwards returns
        // this language rather than the device's.
        Locale(language)
            .also { locale ->
                Locale.setDefault(locale)
            }.let { locale ->
                val config = it.resources.configuration

                Configuration(config).let { newConfig ->
                    with(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val defaultLocaleList = LocaleList.getDefault()
                        // The linked set keeps the chosen locale first and drops a repeat of it
                        // from the default list; for example, chosen fr with defaults en, fr gives
                        // fr, en.
                        val localeSet = linkedSetOf<Locale>(locale).apply {
                            (0 until defaultLocaleList.size()).forEach { loc ->
                                add(defaultLocaleList[loc])
                            }
                        }.toTypedArray()

                        newConfig.setLocales(LocaleList(*localeSet))
                    } else {
                        newConfig.setLocale(locale)
                    }) {
                        it.createConfigurationContext(newConfig)
                    }
                }
            }
    }
}
