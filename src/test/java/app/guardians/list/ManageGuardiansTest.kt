package app.guardians.list

import org.robolectric.fakes.RoboMenuItem
import com.bradanix.contacts.invitations.presentation.views.InviteContactsFragment
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.guardians.AnnWithGuardians
import app.guardians.list.manage.ConfirmRemoveGuardianDialog
import app.start.currentScreen
import app.ui.binding3.CardActionsBinding
import app.ui.binding3.ItemsListBinding
import app.ui.binding3.ListBaseBinding
import com.bradanix.home.presentation.views.HomeFragment
import com.bradanix.home.presentation.views.startHome
import com.bradanix.list.presentation.manage.ManageGuardiansFragment
import app.guardians.list.manage.ManageGuardiansViewModel
import app.guardians.list.manage.ManageGuardiansViewState
import com.obromex.guardians.GuardiansApp
import app.start.idleUntil
import core.result.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /** The screen's rows, section by section. */
    private fun ManageGuardiansFragment.rows() = DataBindingUtil.getBinding<ListBaseBinding>(requireView())!!.recyclerView
        .let { sections -> (0 until sections.childCount).map { DataBindingUtil.getBinding<ItemsListBinding>(sections.getChildAt(it))!!.itemsRecycler } }
        .flatMap { rows -> (0 until rows.childCount).map { DataBindingUtil.getBinding<CardActionsBinding>(rows.getChildAt(it))!! } }

    @Test
    fun `home's guardians list opens the screen, where a guardian is removed after the confirmation`() {
        val activity = startHome()
        val home = activity.currentScreen() as HomeFragment
        home.showGuardiansList()
        val sheet = { home.childFragmentManager.findFragmentByTag("guardians_list") as? DialogFragment }
        idleUntil { sheet()?.dialog?.findViewById<View>(com.bradanix.home.R.id.manage_guardians) != null }
        sheet()!!.dialog!!.findViewById<View>(com.bradanix.home.R.id.manage_guardians)!!.performClick()
        idleUntil { activity.currentScreen() is ManageGuardiansFragment }
        val screen = activity.currentScreen() as ManageGuardiansFragment
        idleUntil(10_000) { screen.rows().size == 2 }
        assertEquals(listOf("Bob", "Cy"), screen.rows().map { it.primaryText.text.toString() })

        screen.rows().first().cloudsImage.performClick()
        val confirm = { screen.childFragmentManager.findFragmentByTag("confirm_remove_guardian_dialog") as? ConfirmRemoveGuardianDialog }
        idleUntil { confirm()?.view != null }
        confirm()!!.binding.secondaryButton.performClick()
        idleUntil(10_000) { backend.guardiansOf(annId).isEmpty() && screen.rows().size == 1 }
        assertTrue(backend.guardiansOf(annId).isEmpty())
        assertEquals(listOf("Cy"), screen.rows().map { it.primaryText.text.toString() })

        // The add-guardian item goes on to invite contacts.
        screen.onOptionsItemSelected(RoboMenuItem(com.bradanix.list.R.id.menu_add_guardian))
        idleUntil { activity.currentScreen() is InviteContactsFragment }
    }
}
