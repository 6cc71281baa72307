/*
 * Koin definition that builds GoogleMapsNavigator with the context from androidContext(). It reads
 * no parameters, so every factory lookup yields an equivalent navigator.
 */
package app.maps.navigation.di

import app.maps.navigation.GoogleMapsNavigator
import app.maps.navigation.Navigator
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NavigatorDefinition : (Scope, ParametersHolder) -> Navigator {

    override fun invoke(scope: Scope, params: ParametersHolder): Navigator {
        return GoogleMapsNavigator(
            scope.androidContext()
        )
    }
}
