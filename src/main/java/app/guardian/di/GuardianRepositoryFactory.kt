/*
 * Koin definition that builds a fresh widget updater around the guardian store resolved from the
 * scope; the passed parameters are ignored.
 */
package app.guardian.di

import app.guardian.storage.GuardianStore
import app.widget.core.AppWidgetUpdater
import app.widget.core.WidgetUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuardianRepositoryFactory :
	(Scope, ParametersHolder) -> WidgetUpdater {
	override fun invoke(scope: Scope, params: ParametersHolder) =
		AppWidgetUpdater(scope.get(GuardianStore::class, null, null))
}
