/*
 * Koin definition that builds the shortcuts controller from the Android context registered with
 * Koin, which must be supplied at startup for this to resolve.
 */
package app.guardian.di

import org.koin.android.ext.koin.androidContext
import app.widget.core.AndroidShortcutsController
import app.widget.core.ShortcutsController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuardianSettingsFactory :
	(Scope, ParametersHolder) -> ShortcutsController {
	override fun invoke(scope: Scope, params: ParametersHolder) =
		AndroidShortcutsController(scope.androidContext())
}
