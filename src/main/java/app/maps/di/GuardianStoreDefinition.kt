package app.maps.di

import maps.settings.MapSettingsPref
import maps.settings.MapSettingsRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the repository from whichever MapSettingsPref is bound; MapModuleDefinition binds it
 * through GuardianRepositoryDefinition.
 */
object GuardianStoreDefinition : (Scope, ParametersHolder) -> MapSettingsRepoImpl {

    override fun invoke(scope: Scope, params: ParametersHolder): MapSettingsRepoImpl {
        return MapSettingsRepoImpl(
            scope.get(MapSettingsPref::class)
        )
    }
}
