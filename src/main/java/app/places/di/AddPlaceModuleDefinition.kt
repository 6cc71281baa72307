/*
 * Registers the saved-places alert toggle as a Koin singleton, plus the saved-places and add-place
 * view models.
 */
package app.places.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal val AddPlaceModuleDefinition: Module.() -> Unit = {
    single(definition = AddSavedPlacesAlertFeatureProviderFactory)
    viewModel(definition = SavedPlacesViewModelFactory)
    viewModel(definition = AddPlaceViewModelProviderFactory)
}
