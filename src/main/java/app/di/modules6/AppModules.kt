/*
 * Registers one Koin module that binds two guardian domain interfaces and three view models to
 * factory objects in this package.
 */
package app.di.modules6

import app.guardians.domain.GuardianListUseCase
import app.guardians.domain2.RefreshManager
import app.guardians.list.manage.ManageGuardiansViewModel
import app.guardians.accepted.sheet.AcceptedGuardianSheetViewModel
import app.guardian.invitation.sheet.InvitationSheetViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    /**
     * Static for Java callers.
     */
    @JvmField
    val appModules: Module = module {
        // Built anew on every lookup, whereas the refresh manager below is one shared instance.
        factory<GuardianListUseCase>(definition = ServiceFactory)
        single<RefreshManager>(definition = RepositoryFactory)
        viewModel<InvitationSheetViewModel>(definition = SessionFactory)
        viewModel<AcceptedGuardianSheetViewModel>(definition = SyncFactory)
        viewModel<ManageGuardiansViewModel>(definition = ReaderFactory)
    }
}
