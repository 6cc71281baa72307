/*
 * Registers the map settings chain as Koin singletons: MapSettingsPref feeds SettingsRepository,
 * which feeds MapsSettings. Singles are created lazily on first lookup, so each resolves its
 * dependency then.
 */
package app.maps.di

import app.maps.settings.MapsSettings
import app.maps.settings.SettingsRepository
import maps.settings.MapSettingsPref
import org.koin.core.module.Module

object MapModuleDefinition : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single<MapSettingsPref>(
            definition = GuardianRepositoryDefinition
        )
        module.single<SettingsRepository>(
            definition = GuardianStoreDefinition
        )
        module.single<MapsSettings>(
            definition = GuardianApiDefinition
        )
    }
}
