/*
 * Registers the locale services with Koin: one shared LocaleStore for the app, and a new
 * LocalizedStrings each time one is requested, both built on the application context.
 */
package app.locale.di

import app.locale.LocaleStore
import app.locale.LocaleStoreImpl
import app.locale.LocalizedStrings
import app.locale.LocalizedStringsImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object LocaleModule {
    val module = module {
        single<LocaleStore> { LocaleStoreImpl(context = androidContext()) }

        factory<LocalizedStrings> { LocalizedStringsImpl(context = androidContext()) }
    }
}
