/*
 * Registers the actions feature's Koin bindings, each backed by its own definition object. The
 * service, remote repo and paging source provider are factories, rebuilt on every lookup, and the
 * view model is bound through Koin's viewModel DSL.
 */
package app.actions.di

import app.actions.paging.ActionsListPagingSourceProvider
import app.actions.remote.ActionsRemoteRepo
import app.actions.remote.ActionsService
import app.actions.repo.ActionsRepo
import app.actions.ui.ActionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ActionsModuleInit : Function1<Module, Unit> {
    override fun invoke(it: Module) {
        it.factory<ActionsService>(definition = ActionsServiceDefinition)
        it.factory<ActionsRemoteRepo>(definition = ActionsRemoteRepoDefinition)
        // Bound as a single, so every consumer shares one repo instance.
        it.single<ActionsRepo>(definition = ActionsRepoDefinition)
        it.factory<ActionsListPagingSourceProvider>(definition = ActionsDefaultDefinition)
        it.viewModel<ActionsViewModel>(definition = ActionsPresenterDefinition)
    }
}
