package app.guardian.di

import app.guardian.storage.GuardianPreferences
import app.prefs.PreferencesFactory

internal object GuardianStoreFactory :
	(h0.b.c.m.a, h0.b.c.j.a) -> GuardianPreferences {
	/**
	 * Returns the concrete GuardianPreferences, which the module registers as GuardianStore.
	 */
	override fun invoke(scope: h0.b.c.m.a, params: h0.b.c.j.a) =
		GuardianPreferences(scope.a(PreferencesFactory::class, null, null))
}
