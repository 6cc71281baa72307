package app.guardian.di

import app.guardians.volunteers.ui.getContext
import app.widget.core.AndroidShortcutsController
import app.widget.core.ShortcutsController

internal object GuardianSettingsFactory :
	(h0.b.c.m.a, h0.b.c.j.a) -> ShortcutsController {
	/**
	 * Built from the scope's context, and params is unused.
	 */
	override fun invoke(scope: h0.b.c.m.a, params: h0.b.c.j.a) =
		AndroidShortcutsController(scope.getContext())
}
