package app.guardians.list

import app.guardians.AnnWithGuardians
import app.guardians.list.manage.ManageGuardiansViewModel
import app.guardians.list.manage.ManageGuardiansViewState
import com.obromex.guardians.GuardiansApp
import app.start.idleUntil
import core.result.Result
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The manage guardians screen's view model as the home module (modules6) builds it, over the
 * backend replacement: Ann has Bob as her guardian and an open invitation to Cy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class ManageGuardiansTest : AnnWithGuardians() {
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
