/*
 * Koin definition that builds MapsSettingsImpl from the SettingsRepository resolved in the same
 * scope. MapModuleDefinition registers it as the MapsSettings singleton.
 */
package app.maps.di

import app.maps.settings.MapsSettingsImpl
import app.maps.settings.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GuardianApiDefinition : (Scope, ParametersHolder) -> MapsSettingsImpl {

    override fun invoke(scope: Scope, params: ParametersHolder): MapsSettingsImpl {
        return MapsSettingsImpl(
            scope.get(SettingsRepository::class)
        )
    }
}
