package app.di.session

import app.browser.CustomTabsLauncher
import app.browser.CustomTabsManager
import app.di.androidContext
import app.di.createModule

object SessionModule {
    val module = createModule {
        // Single instance, so every caller shares one CustomTabsManager.
        single<CustomTabsLauncher> { CustomTabsManager(androidContext(), get()) }
    }
}
