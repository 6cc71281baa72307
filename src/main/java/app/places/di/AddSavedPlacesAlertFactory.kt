/*
 * Koin factory that exposes AddSavedPlacesAlertFeature under the AddSavedPlacesAlertToggle type,
 * with its remote config source resolved from the scope.
 */
package app.places.di

import app.places.savedalert.AddSavedPlacesAlertFeature
import app.places.savedalert.AddSavedPlacesAlertToggle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AddSavedPlacesAlertFeatureProviderFactory:
        Function2<Scope, ParametersHolder, AddSavedPlacesAlertToggle> = { scope, _ ->
    AddSavedPlacesAlertFeature(scope.get())
}
