/*
 * Koin module registering one PreferencesFactory singleton, created eagerly when Koin starts
 * rather than on first injection.
 */
package app.prefs.di

import app.prefs.PreferencesFactory
import org.koin.dsl.module

object PreferencesModule {

    val preferencesModule = module {

        single<PreferencesFactory>(createdAtStart = true, definition = PreferencesFactoryDefinition)
    }
}
