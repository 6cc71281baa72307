/*
 * Koin definition that builds the preferences-backed guardian store from the resolved preferences
 * factory, ignoring any passed parameters.
 */
package app.guardian.di

import app.guardian.storage.GuardianPreferences
import app.prefs.PreferencesFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuardianStoreFactory :
	(Scope, ParametersHolder) -> GuardianPreferences {
	override fun invoke(scope: Scope, params: ParametersHolder) =
		GuardianPreferences(scope.get(PreferencesFactory::class, null, null))
}
