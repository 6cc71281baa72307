/*
 * Robolectric tests that drive Ann's signed-in home through the volunteer flows, using the backend
 * stub, HTTP client, users and openHome inherited from SignedInHome. One test toggles the
 * volunteer switch on the profile's community screen. The others open a sheet on home and check
 * its buttons. openRequestSheet gets Bob's request to Ann's home through a queued push.
 * openHelpSheet instead feeds the volunteer manager's refreshed state for Bob straight into a
 * VolunteerNotificationHandler. Both end in sheetOpened, and each outcome is checked on the
 * backend's entry values (annsHelp, bobsRequest) and on the fragment tagged "guardian_sheet" under
 * HomeFragment's child fragment manager.
 */
package com.obromex.guardians.volunteers.presentation

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.guardian.GuardianRef
import app.guardian.GuardianRepository
import app.guardian.VolunteerManagerImpl
import app.home.viewmodel.VolunteerNotificationHandler
import app.volunteer.request.PendingVolunteerRequestFragment
import androidx.fragment.app.Fragment
import app.guardians.mapping.GuardianUiModel
import app.guardians.volunteer.help.VolunteerHelpPendingFragment
import app.guardians.volunteer.help.VolunteerHelpAcceptedSheet
import arrow.core.Option
import arrow.core.Some
import core.result.Result
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import host.playservices.PushHost
import androidx.recyclerview.widget.RecyclerView
import app.start.currentScreen
import app.start.idleUntil
import app.start.tap
import app.start.visibleTexts
import com.bradanix.home.presentation.views.HomeFragment
import com.bradanix.home.presentation.views.SignedInHome
import com.bradanix.profile.presentation.ProfileFragment
import com.bradanix.profile.presentation.onScreenRow
import com.obromex.guardians.GuardiansApp
import com.obromex.guardians.home.HomeActivity
import com.obromex.guardians.volunteers.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The volunteer community, opened from the profile's menu, and a request for help reaching a volunteer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class VolunteerCommunityTest : SignedInHome() {

    @Test
    fun `the profile's volunteer community enrols the user with its switch and opts out again`() {
        val activity = openCommunity()
        assertTrue(activity.visibleTexts().toString(), activity.visibleTexts().containsAll(listOf("Volunteer community", "Who is a volunteer?")))
        assertTrue(onScreenRow(list(activity), "Who is a volunteer?").findViewById<View>(R.id.banner_image)!!.isShown)
        // A lambda rather than a view found once, so every tap and check reads the row as it is
        // bound on screen at that moment.
        val switch = { onScreenRow(list(activity), "Be a volunteer").findViewById<SwitchCompat>(R.id.volunteer_switch)!! }
        assertFalse(switch().isChecked)

        // Each tap is followed by a wait on the backend's flag, so the second tap only happens
        // once the opt-in has reached the backend.
        switch().tap()
        idleUntil { backend.user(annId).volunteer }
        switch().tap()
        idleUntil { !backend.user(annId).volunteer }
        // After the backend has opted Ann out, the switch on screen must read off as well.
        assertFalse(switch().isChecked)
    }

    @Test
    fun `a request for help opens its sheet on the volunteer's home, and accept goes through the guidelines`() {
        val activity = openRequestSheet()
        // Accept leads to the guidelines screen first; the request is only answered once agree is
        // tapped there.
        sheetButton(activity, R.id.accept_request_button).tap()
        idleUntil { activity.currentScreen() is VolunteerCommunityGuidelinesFragment && activity.visibleTexts().contains("Be authentic") }
        activity.findViewById<View>(R.id.agree_button)!!.tap()
        // Bob, who asked, now has Ann's offer of help (10) to answer.
        idleUntil { bobsRequest() == 10 }
        // Home must be current again, because guardianSheet casts currentScreen to HomeFragment.
        idleUntil { activity.currentScreen() is HomeFragment }
        // Accepted: the request's sheet doesn't come back on home.
        assertNull(guardianSheet(activity))
    }

    @Test
    fun `the request's reject, confirmed, ends it on the backend and closes its sheet`() {
        val activity = openRequestSheet()
        sheetButton(activity, R.id.reject_request_button).tap()
        val sheet = guardianSheet(activity)!!
        // The confirm dialog is a child of the sheet, not of home. The wait until its view is
        // shown matters because requireView throws if the view isn't created yet.
        idleUntil { sheet.childFragmentManager.findFragmentByTag("confirm_reject_request_dialog")?.view?.isShown == true }
        sheet.childFragmentManager.findFragmentByTag("confirm_reject_request_dialog")!!.requireView()
            .findViewById<View>(com.bradanix.presentation.R.id.primary_button)!!.tap()
        // The backend's value and the sheet's removal arrive independently, so the test waits for
        // both together.
        idleUntil { bobsRequest() == 6 && guardianSheet(activity) == null }
        assertNull(guardianSheet(activity))
    }

    @Test
    fun `a request withdrawn by the user who asked closes its sheet by the backend's push`() {
        val activity = openRequestSheet()
        // Only the backend changes here; the sheet is expected to close through the push delivered
        // next, with no action on Ann's screen.
        backend.setNotFeelingSafe(backend.user(bobId), false)
        PushHost.deliverPending(RuntimeEnvironment.getApplication(), backend, "ann-phone")
        idleUntil { guardianSheet(activity) == null }
        assertNull(guardianSheet(activity))
    }

    @Test
    fun `a volunteer's offer of help opens its sheet for the user who asked, and accept takes the help`() {
        val activity = openHelpSheet()
        // Current year minus 1990, the year of birth openHelpSheet gives Bob, so the expected text
        // follows the year the test runs in, e.g. "Male - 35 years old" when the year is 1990 +
        // 35.
        val age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1990
        assertTrue(activity.visibleTexts().toString(), activity.visibleTexts().containsAll(listOf("Bob is a volunteer", "Male - $age years old")))
        sheetButton(activity, R.id.accept_help_button).tap()
        helpAccepted(activity)
    }

    @Test
    fun `the offer's reject, confirmed, ends it on the backend and closes its sheet`() {
        val activity = openHelpSheet()
        sheetButton(activity, R.id.reject_help_button).tap()
        val sheet = guardianSheet(activity)!!
        idleUntil { sheet.childFragmentManager.findFragmentByTag("confirm_reject_help_dialog")?.view?.isShown == true }
        sheet.childFragmentManager.findFragmentByTag("confirm_reject_help_dialog")!!.requireView()
            .findViewById<View>(com.bradanix.presentation.R.id.primary_button)!!.tap()
        idleUntil { annsHelp() == 11 && guardianSheet(activity) == null }
        assertNull(guardianSheet(activity))
    }

    @Test
    fun `the accepted help opens its sheet, whose remove, confirmed, ends the help on the backend`() {
        val activity = openHelpSheet()
        sheetButton(activity, R.id.accept_help_button).tap()
        helpAccepted(activity)
        sheetButton(activity, R.id.remove_volunteer_button).tap()
        // Looked up afresh on each call, since the dialog isn't there yet right after the tap.
        val dialog = { guardianSheet(activity)!!.childFragmentManager.findFragmentByTag(VolunteerHelpAcceptedSheet.CONFIRM_REMOVE_DIALOG) }
        idleUntil { dialog()?.view?.isShown == true }
        dialog()!!.requireView().findViewById<View>(com.bradanix.presentation.R.id.primary_button)!!.tap()
        idleUntil { annsHelp() == 13 && guardianSheet(activity) == null }
        assertNull(guardianSheet(activity))
    }

    /** Ann volunteers, Bob asks for help: the backend's push reaches Ann's home, which opens the request's sheet. */
    private fun openRequestSheet(): HomeActivity {
        val activity = openHome()
        PushHost.newToken(RuntimeEnvironment.getApplication(), "ann-phone")
        // Until the backend holds Ann's token, the push for Bob's request would not be queued for
        // "ann-phone", and deliverPending would find nothing.
        idleUntil(8000) { backend.user(annId).pushToken == "ann-phone" }
        client.call("POST", "/v0/volunteer/optIn", ann, mapOf("optIn" to true))
        backend.setNotFeelingSafe(backend.user(bobId), true)
        PushHost.deliverPending(RuntimeEnvironment.getApplication(), backend, "ann-phone")
        return sheetOpened(activity) { it is PendingVolunteerRequestFragment }
    }

    /** Ann asks for help and Bob, a volunteer, accepts: his offer reaches Ann's home. */
    private fun openHelpSheet(): HomeActivity {
        // This profile supplies the name, gender and year of birth that the offer's sheet shows.
        client.call("POST", "/v0/profile", bob, mapOf("name" to "Bob", "gender" to "male", "yearOfBirth" to 1990))
        client.call("POST", "/v0/volunteer/optIn", bob, mapOf("optIn" to true))
        backend.setNotFeelingSafe(backend.user(annId), true)
        // Bob accepts on the backend before Ann's home opens. No push follows; openSheet hands the
        // resulting state to home directly.
        client.call("PATCH", "/v0/volunteer/request/$annId/accept", bob)
        // The GuardianRef::Rejected constructor is what openSheet calls with Bob's model and id.
        return openSheet(GuardianRef::Rejected) { it is VolunteerHelpPendingFragment }
    }

    /** Ann's home, where the volunteer manager's state [ref] for Bob arrives; its sheet opens. */
    private fun openSheet(ref: (Option<GuardianUiModel>, Option<String>) -> GuardianRef, isSheet: (Fragment?) -> Boolean): HomeActivity {
        val activity = openHome()
        val home = activity.currentScreen() as HomeFragment
        // The cast ties the test to VolunteerManagerImpl, the implementation Koin must have bound,
        // because refreshGuardians is called on it.
        val manager = GlobalContext.get().get<GuardianRepository>() as VolunteerManagerImpl
        runBlocking {
            // The cast to Result.Success fails the test outright if refreshing Bob does not
            // succeed.
            val bob = (manager.refreshGuardians(Some(bobId)) as Result.Success).value
            // The handler is built from home's own view model, so handling the state opens the
            // sheet on the home shown.
            VolunteerNotificationHandler(home.viewModel, ref(bob, Some(bobId))).handle()
        }
        return sheetOpened(activity, isSheet)
    }

    private fun sheetOpened(activity: HomeActivity, isSheet: (Fragment?) -> Boolean): HomeActivity {
        // The right sheet type is waited for first, then its "Accept" text, since its view is
        // shown some time after the fragment is added.
        idleUntil { isSheet(guardianSheet(activity)) }
        idleUntil { activity.visibleTexts().contains("Accept") }
        return activity
    }

    /**
     * Every sheet in these tests uses this tag, so one lookup covers the request, offer and
     * accepted-help sheets.
     */
    private fun guardianSheet(activity: HomeActivity) =
        (activity.currentScreen() as HomeFragment).childFragmentManager.findFragmentByTag("guardian_sheet")

    private fun sheetButton(activity: HomeActivity, id: Int): View = guardianSheet(activity)!!.requireView().findViewById<View>(id)!!

    /** Ann's accept has reached the backend, and her home has answered it: Bob's help shows on its sheet. */
    private fun helpAccepted(activity: HomeActivity) {
        // The backend value, the sheet's switch to VolunteerHelpAcceptedSheet and its text are
        // checked together, as each arrives at its own time.
        idleUntil { annsHelp() == 12 && guardianSheet(activity) is VolunteerHelpAcceptedSheet && activity.visibleTexts().contains("Bob is helping you") }
        assertTrue(activity.visibleTexts().toString(), annsHelp() == 12 && activity.visibleTexts().contains("Bob is helping you"))
    }

    /** Ann's side of her request to Bob, as the backend lists it. */
    private fun annsHelp() = backend.entries(backend.user(annId)).single { it.relation == 5 && it.other.id == bobId }.userSub

    /** Bob's side of his request to Ann, as the backend lists it. */
    private fun bobsRequest() = backend.entries(backend.user(bobId)).single { it.relation == 5 && it.other.id == annId }.userSub

    /** Home, the user's picture (the profile), then its volunteer community item. */
    private fun openCommunity(): HomeActivity {
        val activity = openHome()
        // The safe cast yields null while another screen is current, so the wait below keeps
        // polling instead of throwing.
        val picture = { (activity.currentScreen() as? HomeFragment)?.binding?.contentLayout }
        idleUntil(8000) { picture()?.isShown == true }
        picture()!!.tap()
        val menu = { (activity.currentScreen() as? ProfileFragment)?.view?.findViewById<RecyclerView>(com.bradanix.profile.R.id.profile_menu_recycler_view) }
        // The menu row is searched only once its first row is bound, because onScreenRow looks
        // among rows on screen.
        idleUntil(8000) { menu()?.findViewHolderForAdapterPosition(0) != null }
        onScreenRow(menu()!!, "Volunteer community").tap()
        idleUntil(8000) { activity.currentScreen() is VolunteerCommunityFragment && activity.visibleTexts().contains("Be a volunteer") }
        return activity
    }

    private fun list(activity: HomeActivity) =
        (activity.currentScreen() as VolunteerCommunityFragment).view!!.findViewById<RecyclerView>(R.id.volunteer_community_recycler_view)!!
}
