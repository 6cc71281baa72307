/*
 * Koin definition that creates SharedMapSettingsPref from the scope's PreferencesFactory.
 * MapModuleDefinition registers it as the MapSettingsPref singleton, which GuardianStoreDefinition
 * then resolves.
 */
package app.maps.di

import maps.settings.SharedMapSettingsPref
import app.prefs.PreferencesFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GuardianRepositoryDefinition : (Scope, ParametersHolder) -> SharedMapSettingsPref {

    override fun invoke(scope: Scope, params: ParametersHolder): SharedMapSettingsPref {
        return SharedMapSettingsPref(
            scope.get(PreferencesFactory::class)
        )
    }
}
