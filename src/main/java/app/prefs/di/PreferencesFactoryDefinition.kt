/*
 * Koin definition that builds PreferencesFactoryImpl with the Android context registered in Koin.
 */
package app.prefs.di

import app.prefs.PreferencesFactoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal val PreferencesFactoryDefinition: Definition<PreferencesFactoryImpl> = {
    PreferencesFactoryImpl(androidContext())

}
