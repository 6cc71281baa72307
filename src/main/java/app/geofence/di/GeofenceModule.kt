/*
 * Koin module that registers one shared IntroManager and one IntroPreferences, each built from
 * another dependency through get().
 */
package app.geofence.di

import app.intro.manager.IntroManager
import app.intro.manager.IntroManagerImpl
import app.intro.prefs.IntroPreferences
import app.intro.prefs.IntroPreferencesImpl
import org.koin.dsl.module

object GeofenceModule {
    val module = module {
        // Declared before IntroPreferences; Koin resolves get() only when this single is first
        // created.
        single<IntroManager> {
            IntroManagerImpl(
                introPrefs = get()
            )
        }

        single<IntroPreferences> {
            IntroPreferencesImpl(
                preferences = get()
            )
        }
    }
}
