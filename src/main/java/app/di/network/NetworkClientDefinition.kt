/*
 * Builds a CleverTapManager from the Android context registered in the resolving Koin scope.
 */
package app.di.network

import app.analytics2.CleverTapManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkClientDefinition: Function2<Scope, ParametersHolder, CleverTapManager> {
	/**
	 * Call-site parameters are ignored.
	 */
	override operator fun invoke(scope: Scope, parameters: ParametersHolder): CleverTapManager {
		return CleverTapManager(scope.androidContext())
	}
}
