/*
 * Koin definition that creates MapsSettingsRepoImpl from the MapSettingsPref in scope. It is
 * registered as the SettingsRepository singleton, which GuardianApiDefinition in turn resolves.
 */
package app.maps.di

import maps.settings.MapSettingsPref
import maps.settings.MapsSettingsRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GuardianStoreDefinition : (Scope, ParametersHolder) -> MapsSettingsRepoImpl {

    override fun invoke(scope: Scope, params: ParametersHolder): MapsSettingsRepoImpl {
        return MapsSettingsRepoImpl(
            scope.get(MapSettingsPref::class)
        )
    }
}
