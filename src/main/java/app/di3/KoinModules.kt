/*
 * Registers the two view models with Koin, each built by its own definition object rather than
 * inline lambdas.
 */
package app.di3

import app.home.viewmodel.HomeViewModel
import app.home.viewmodel.UserInfoSheetViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object KoinModules {
    val viewModelModule = module {
        viewModel<HomeViewModel>(definition = HomeViewModelDefinition)

        viewModel<UserInfoSheetViewModel>(definition = MapSettingsDefinition)
    }
}
