/*
 * Drives the manage-guardians screen under Robolectric against the backend state from
 * AnnWithGuardians, both through its view model and through the UI reached from home.
 * manageGuardians opens the screen from home's guardians sheet and waits for its rows. The rows
 * helper walks the nested recycler views down to each card's binding, so tests read and tap rows
 * by their primary text. Tests that change the backend through client calls do so before
 * manageGuardians, because it asserts the row names as soon as the screen has loaded.
 */
package app.guardians.list

import app.start.tap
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
import com.bradanix.home.presentation.views.openGuardiansList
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
    /**
     * The value is a snapshot of the state flow, so callers poll it inside idleUntil rather than
     * reading it once.
     */
    private fun ManageGuardiansViewModel.state() = stateHolder.stateFlowFor(ManageGuardiansViewState::class).value

    @Test
    fun `the accepted guardians and the pending invitations are listed under their own titles`() {
        val viewModel = get<ManageGuardiansViewModel>()
        viewModel.loadGuardians()
        // loadGuardians fills the state asynchronously, so the test idles up to 10 seconds; the
        // cast below relies on this wait having ended on a Success.
        idleUntil(10_000) { viewModel.state().guardiansSectionList is Result.Success }
        val sections = (viewModel.state().guardiansSectionList as Result.Success).value
        // Each section becomes a pair of its title and its guardians' names, so the section order
        // and the name order are both asserted: accepted guardians first, then pending
        // invitations.
        assertEquals(listOf("Your guardians" to listOf("Bob"), "Pending invitations" to listOf("Cy")),
            sections.map { it.title.getOrNull() to it.guardians.map { guardian -> guardian.name } })
    }

    /** The screen's rows, section by section. */
    private fun ManageGuardiansFragment.rows() = DataBindingUtil.getBinding<ListBaseBinding>(requireView())!!.recyclerView
        .let { sections -> (0 until sections.childCount).map { DataBindingUtil.getBinding<ItemsListBinding>(sections.getChildAt(it))!!.itemsRecycler } }
        .flatMap { rows -> (0 until rows.childCount).map { DataBindingUtil.getBinding<CardActionsBinding>(rows.getChildAt(it))!! } }

    /**
     * Set only by manageGuardians, so any test that reads it, for the menu item or the package
     * manager, must call manageGuardians first.
     */
    private lateinit var activity: com.obromex.guardians.home.HomeActivity

    /** Home's guardians list, then its manage button: the screen with the rows of [names]. */
    private fun manageGuardians(names: List<String> = listOf("Bob", "Cy")): ManageGuardiansFragment {
        activity = startHome()
        val home = activity.currentScreen() as HomeFragment
        home.openGuardiansList()
        // The lookup is a lambda so it runs again on each poll; as? gives null until the sheet has
        // been added.
        val sheet = { home.childFragmentManager.findFragmentByTag("guardians_list") as? DialogFragment }
        // The button must exist before the !! chain below runs, or that chain would throw.
        idleUntil { sheet()?.dialog?.findViewById<View>(com.bradanix.home.R.id.manage_guardians) != null }
        sheet()!!.dialog!!.findViewById<View>(com.bradanix.home.R.id.manage_guardians)!!.tap()
        idleUntil { activity.currentScreen() is ManageGuardiansFragment }
        val screen = activity.currentScreen() as ManageGuardiansFragment
        // Rows are bound asynchronously. Waiting for the count to equal names.size, then comparing
        // the texts in order, catches missing, extra and misordered rows; with the default names
        // the count is 2.
        idleUntil(10_000) { screen.rows().size == names.size }
        assertEquals(names, screen.rows().map { it.primaryText.text.toString() })
        return screen
    }

    @Test
    fun `home's guardians list opens the screen, where a guardian is removed after the confirmation`() {
        val screen = manageGuardians()
        // The first row is Bob's; its clouds image opens the removal confirmation.
        screen.rows().first().cloudsImage.tap()
        val confirm = { screen.childFragmentManager.findFragmentByTag("confirm_remove_guardian_dialog") as? ConfirmRemoveGuardianDialog }
        idleUntil { confirm()?.view != null }
        // The secondary button confirms the removal; the next test shows that the primary button
        // is Cancel.
        confirm()!!.binding.secondaryButton.tap()
        // Both conditions are polled because the backend change comes before the list reloads;
        // Cy's pending invitation keeps one row.
        idleUntil(10_000) { backend.guardiansOf(annId).isEmpty() && screen.rows().size == 1 }
        assertTrue(backend.guardiansOf(annId).isEmpty())
        assertEquals(listOf("Cy"), screen.rows().map { it.primaryText.text.toString() })

        // The add-guardian item goes on to invite contacts.
        activity.findViewById<View>(com.bradanix.list.R.id.menu_add_guardian)!!.tap()
        idleUntil { activity.currentScreen() is InviteContactsFragment }
    }

    @Test
    fun `a received invitation removed from its row is rejected and the confirm closes, whose cancel under remove closes it too`() {
        // Dee signs in, names herself and invites 7700900001 with forever sharing off. The
        // expected names show that this gives Ann's screen a third row, for the received
        // invitation.
        val dee = client.signIn("7700900004").token!!
        client.call("POST", "/v0/profile", dee, mapOf("name" to "Dee"))
        client.call("POST", "/v0/invitation", dee, mapOf("phoneNumber" to client.phone("7700900001"), "startForeverSharing" to false))
        val screen = manageGuardians(listOf("Bob", "Cy", "Dee"))
        val confirm = { screen.childFragmentManager.findFragmentByTag("confirm_remove_guardian_dialog") as? ConfirmRemoveGuardianDialog }
        // Taps Dee's row and waits for the dialog view, so both the cancel case and the remove
        // case start from an open dialog.
        val openConfirm = {
            screen.rows().single { it.primaryText.text.toString() == "Dee" }.cloudsImage.tap()
            idleUntil { confirm()?.view != null }
            confirm()!!.binding
        }
        with(openConfirm()) {
            assertEquals("Cancel", primaryButton.text.toString())
            // The remove button must sit above Cancel, with its bottom edge at or above Cancel's
            // top.
            assertTrue(secondaryButton.bottom <= primaryButton.top)
            primaryButton.tap()
        }
        // Cancel removes the dialog fragment, so the tag lookup returns null.
        idleUntil { confirm() == null }
        assertEquals(null, confirm())

        openConfirm().secondaryButton.tap()
        // Removing a received invitation rejects it. The dialog closes, Ann's received list on the
        // backend empties, and Dee's row goes, leaving 2.
        idleUntil(10_000) { confirm() == null && screen.rows().size == 2 }
        assertEquals(null, confirm())
        assertEquals(emptyList<Any>(), backend.received(backend.user(annId)))
        assertEquals(listOf("Bob", "Cy"), screen.rows().map { it.primaryText.text.toString() })
    }

    @Test
    fun `an invitation the invitee declined is no longer listed as sent`() {
        val cy = client.signIn("7700900003").token!!
        // Cy rejects Ann's invitation before the screen opens, so manageGuardians expects Bob
        // alone.
        client.call("PATCH", "/v0/invitation/$annId/reject", cy)
        manageGuardians(listOf("Bob"))
    }

    @Test
    fun `an invitation resent from its row, which an accepted guardian's lacks, reaches the backend, and the referral dialog's SMS opens the messages app`() {
        val screen = manageGuardians()
        // Reads the invitation of Ann's single entry with relation 1; single throws if there are
        // none or several.
        val invitation = { backend.entries(backend.user(annId)).single { it.relation == 1 }.invitation!! }
        // The creation time before the resend; a later value shows that the backend received the
        // resend.
        val sent = invitation().created
        // The destructuring relies on the Bob-then-Cy order that manageGuardians has already
        // asserted.
        val (bobRow, cyRow) = screen.rows()
        // Accept is for received invitations only.
        assertTrue(!bobRow.hand2Image.isShown && !bobRow.hand3Image.isShown && !cyRow.hand2Image.isShown && !cyRow.hand3Image.isShown)
        // Resend is for sent invitations only: Bob, who accepted, has none.
        assertTrue(!bobRow.hand1Image.isShown && cyRow.hand1Image.isShown)
        cyRow.hand1Image.tap()
        idleUntil(10_000) { invitation().created > sent }
        val dialog = { screen.childFragmentManager.findFragmentByTag("guardians_referral_dialog") as? DialogFragment }
        idleUntil { dialog()?.view != null }
        // The phone's messages app.
        val messages = android.content.ComponentName("com.android.messaging", "com.android.messaging.ui.ComposeActivity")
        // Registers an activity with an ACTION_SENDTO filter for the smsto scheme, so the SMS
        // intent has an activity to resolve to.
        org.robolectric.Shadows.shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(messages)
            addIntentFilterForActivity(messages, android.content.IntentFilter(android.content.Intent.ACTION_SENDTO).apply {
                addCategory(android.content.Intent.CATEGORY_DEFAULT); addDataScheme("smsto") })
        }
        dialog()!!.requireView().findViewById<View>(com.bradanix.contacts.R.id.button_sms)!!.tap()
        // nextStartedActivity returns the intent the app started. Its data must carry Cy's invited
        // number.
        val sms = org.robolectric.Shadows.shadowOf(activity.application).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_SENDTO, sms?.action)
        assertEquals("smsto:7700900003", sms.data.toString())
    }
}
