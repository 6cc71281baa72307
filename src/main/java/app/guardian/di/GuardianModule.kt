/*
 * Registers the guardian dependencies with Koin: a new widget updater per request, one shared
 * shortcuts controller and guardian store, and a lifecycle-scoped guardian selection view model.
 */
package app.guardian.di

import app.guardian.storage.GuardianStore
import app.guardians.select.SelectGuardianViewModel
import app.widget.core.ShortcutsController
import app.widget.core.WidgetUpdater
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object GuardianModule {

	val guardianModule = module {
		factory<WidgetUpdater>(definition = GuardianRepositoryFactory)
		single<ShortcutsController>(definition = GuardianSettingsFactory)
		single<GuardianStore>(definition = GuardianStoreFactory)
		viewModel<SelectGuardianViewModel>(definition = GuardianViewModelFactory)
	}
}
