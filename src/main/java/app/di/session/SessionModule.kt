package app.di.session

import app.browser.CustomTabsLauncher
import app.browser.CustomTabsManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module as createModule

object SessionModule {
    val module = createModule {
        // Single instance, so every caller shares one CustomTabsManager.
        single<CustomTabsLauncher> { CustomTabsManager(androidContext(), get()) }
    }
}
