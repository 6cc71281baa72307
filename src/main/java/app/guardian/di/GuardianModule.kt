package app.guardian.di

import app.guardian.storage.GuardianStore
import app.guardians.select.SelectGuardianViewModel
import app.guardians.volunteers.ui.addDefinition
import app.guardians.volunteers.ui.bindViewModel
import app.guardians.volunteers.ui.createModule
import app.widget.core.ShortcutsController
import app.widget.core.WidgetUpdater

object GuardianModule {

	val guardianModule = createModule {
		// `a` is the module's root scope qualifier and `d` its set of definitions
		val widgetUpdater = h0.b.c.f.a(
			a, WidgetUpdater::class, null, GuardianRepositoryFactory,
			h0.b.c.f.b_2.Factory, emptyList(), a(false, false)
		)
		d.addDefinition(widgetUpdater)
		// Single keeps one controller, whereas the widget updater above is a Factory and is
		// rebuilt on each request.
		val shortcutsController = h0.b.c.f.a(
			a, ShortcutsController::class, null, GuardianSettingsFactory,
			h0.b.c.f.b_2.Single, emptyList(), a(false, false)
		)
		d.addDefinition(shortcutsController)
		// Single, so every GuardianStore consumer shares one GuardianPreferences and its lazily
		// opened file.
		val guardianStore = h0.b.c.f.a(
			a, GuardianStore::class, null, GuardianStoreFactory,
			h0.b.c.f.b_2.Single, emptyList(), a(false, false)
		)
		d.addDefinition(guardianStore)
		// Factory gives each request a new view model with its own state flow.
		val selectGuardian = h0.b.c.f.a(
			a, SelectGuardianViewModel::class, null, GuardianViewModelFactory,
			h0.b.c.f.b_2.Factory, emptyList(), a(false, false)
		)
		d.addDefinition(selectGuardian)
		selectGuardian.bindViewModel()
	}
}
