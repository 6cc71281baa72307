package app.guardians.list

import app.guardians.AnnWithGuardians
import app.guardians.list.manage.ManageGuardiansViewModel
import app.guardians.list.manage.ManageGuardiansViewState
import app.start.HomeBindings
import app.start.StartApp
import app.start.idleUntil
import app.invitations.ContactsUseCase
import app.di.modules5.RouterFactory
import app.guardians.domain.GetGuardiansFlow
import core.result.Result
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The manage guardians screen's view model as the home module (modules6) builds it, over the
 * backend replacement: Ann has Bob as her guardian and an open invitation to Cy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class ManageGuardiansTest : AnnWithGuardians() {
    init {
        // Resending invitations (the contacts module, not in the build yet): unused here; the
        // guardians module's stored list in place of the start's status stream.
        loadKoinModules(module {
            factory { HomeBindings.inert<ContactsUseCase>() }
            factory<GetGuardiansFlow>(definition = RouterFactory)
        })
    }

    private fun ManageGuardiansViewModel.state() = stateHolder.stateFlowFor(ManageGuardiansViewState::class).value

    @Test
    fun `the accepted guardians and the pending invitations are listed under their own titles`() {
        val viewModel = get<ManageGuardiansViewModel>()
        viewModel.loadGuardians()
        idleUntil(10_000) { viewModel.state().guardiansSectionList is Result.Success }
        val sections = (viewModel.state().guardiansSectionList as Result.Success).value
        assertEquals(listOf("Your guardians" to listOf("Bob"), "Pending invitations" to listOf("Cy")),
            sections.map { it.title.getOrNull() to it.guardians.map { guardian -> guardian.name } })
    }
}
