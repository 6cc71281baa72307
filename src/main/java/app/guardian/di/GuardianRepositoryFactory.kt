package app.guardian.di

import app.guardian.storage.GuardianStore
import app.widget.core.AppWidgetUpdater
import app.widget.core.WidgetUpdater

internal object GuardianRepositoryFactory :
	(h0.b.c.m.a, h0.b.c.j.a) -> WidgetUpdater {
	/**
	 * params is ignored, and the store comes from the scope.
	 */
	override fun invoke(scope: h0.b.c.m.a, params: h0.b.c.j.a) =
		AppWidgetUpdater(scope.a(GuardianStore::class, null, null))
}
