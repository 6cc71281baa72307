package app.maps.navigation.di

import app.maps.navigation.Navigator
import org.koin.core.module.Module

/**
 * Registers Navigator as a Koin factory, so each lookup builds a new GoogleMapsNavigator through
 * NavigatorDefinition.
 */
object NavigationModuleDefinition : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<Navigator>(
            definition = NavigatorDefinition
        )
    }
}
