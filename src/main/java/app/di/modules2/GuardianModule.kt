/*
 * Registers both view model factories in one Koin module that the app loads at startup.
 */
package app.di.modules2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object GuardianModule {
    /**
     * Each definition is bound by its view model's type.
     */
    val guardianModule = module {
        viewModel(definition = GuardianListDefinition)

        viewModel(definition = WatchOverMeDefinition)
    }
}
