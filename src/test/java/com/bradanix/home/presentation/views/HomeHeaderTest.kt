/*
 * Checks home's header banners, its guardian bubbles and the dialogs home raises, each test
 * starting from openHome with Ann signed in. Banners are reached through the header's binding,
 * whose concrete type depends on which banner is showing. Their removal is checked through the
 * activity's visible texts. Location settings and mock fixes come from LocationHost, invitations
 * and guardians come from the stub backend, and navigation is read from home's recorded commands.
 * Dialogs and sheets are found by their tags in home's child fragment manager.
 */
package com.bradanix.home.presentation.views

import app.start.tap
import android.app.Activity
import android.provider.Settings
import android.provider.ContactsContract
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.domain.SearchContactsTest
import app.session.repository.SessionStore
import arrow.core.Either
import auth.session.model.AuthState
import auth.session.model.UserSession
import com.bradanix.contacts.R as ContactsR
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import androidx.databinding.DataBindingUtil
import android.view.View
import androidx.databinding.ViewDataBinding
import app.analytics.Screen
import app.binding.cards.ActionButtonBinding
import app.binding.cards.ActionButtonsBinding
import app.binding2.IconMessageBinding
import app.home.presentation.sheets.InviteGuardiansDialog
import app.nav.fragment.NavCommand
import com.bradanix.home.R
import app.ui.binding3.ButtonBinding
import app.effect.GuardiansViewState
import app.home.presentation.sheets.PendingInviteDialog
import com.obromex.guardians.GuardiansApp
import app.start.currentScreen
import app.start.idleUntil
import app.start.visibleTexts
import com.obromex.guardians.home.HomeActivity
import host.playservices.LocationHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboIntentSender

/** Home's header (banners, guardians bubbles) and dialogs, from the app's start with Ann signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class HomeHeaderTest : SignedInHome() {

    /** Location settings off: home opens with the location-off banner. */
    private fun homeWithLocationOff(): HomeActivity {
        // Set before home opens, so home starts with the location settings reported as
        // unsatisfied.
        LocationHost.settingsSatisfied = false
        val activity = openHome()
        // This banner text is the sign that the header has chosen the location-off banner.
        idleUntil { "Location is off" in activity.visibleTexts() }
        return activity
    }

    /**
     * Casts the header's current banner binding to the type the caller names. The !! throws if no
     * banner binding is present.
     */
    private fun <T : ViewDataBinding> HomeActivity.banner(): T =
        (currentScreen() as HomeFragment).binding.headerBanner.getViewBindings<T>()!!

    @Test
    fun `with location off home shows its banner, whose button opens the location settings, and with location on there it goes`() {
        val activity = homeWithLocationOff()
        // The primary button launches the settings resolution as an intent sender, which
        // Robolectric records instead of starting.
        activity.banner<ActionButtonsBinding>().primaryButton.tap()
        val started = shadowOf(activity).lastIntentSenderRequest
        // The pending intent inside the recorded sender must carry the location source settings
        // action.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf((started.intentSender as RoboIntentSender).pendingIntent).savedIntent.action)
        // The settings are marked satisfied before the result is sent back. The result uses the
        // recorded request code, so it goes to the request home made.
        LocationHost.settingsSatisfied = true
        shadowOf(activity).callOnActivityResult(started.requestCode, Activity.RESULT_OK, null)
        idleUntil { "Location is off" !in activity.visibleTexts() }
        assertFalse("Location is off" in activity.visibleTexts())
    }

    @Test
    fun `the location-off banner's dismiss icon hides it`() {
        val activity = homeWithLocationOff()
        // The banner's icon view is its dismiss control.
        activity.banner<ActionButtonsBinding>().iconView.tap()
        idleUntil { "Location is off" !in activity.visibleTexts() }
        assertFalse("Location is off" in activity.visibleTexts())
    }

    @Test
    fun `sharing without an accepted guardian shows the pending-invite dialog, whose button closes it`() {
        // Bob invites Ann's number, so she has an invitation but no accepted guardian.
        client.call("POST", "/v0/invitation", bob, mapOf("phoneNumber" to client.phone("7700900001"), "startForeverSharing" to false))
        val activity = openHome()
        val home = activity.currentScreen() as HomeFragment
        // A non-null guardians value shows the first load has arrived. The share row is tapped
        // only after that.
        idleUntil { home.viewModel.stateHolder.stateFlowFor(GuardiansViewState::class).value.guardians != null }
        home.binding.firstRowBinding.root.tap()
        // A lambda, so each call looks the dialog up again; it returns null once the dialog is
        // dismissed.
        val dialog = { home.childFragmentManager.findFragmentByTag("pending_invite_dialog") as? PendingInviteDialog }
        // After the share countdown.
        idleUntil(20_000) { dialog()?.view != null }
        // This title is the sign that the pending-invite dialog was chosen rather than the
        // invite-guardians one.
        assertEquals("Accept your invitation first", dialog()!!.binding.titleView.text.toString())
        dialog()!!.binding.actionButton.tap()
        idleUntil { dialog() == null }
        assertNull(dialog())
    }

    @Test
    fun `a guardian's bubble shows on home, and the expand bubble opens the guardians list`() {
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        val home = openHome().currentScreen() as HomeFragment
        val bubbles = home.binding.recyclerView
        // Two items are expected: Bob's bubble at position 0, tagged with his id, and the expand
        // bubble after it.
        idleUntil { bubbles.adapter?.itemCount == 2 && bubbles.findViewHolderForAdapterPosition(0)?.itemView?.tag == bobId }
        assertEquals(bobId, bubbles.findViewHolderForAdapterPosition(0)?.itemView?.tag)
        // The expand bubble's button opens the sheet under the guardians_list tag.
        DataBindingUtil.getBinding<ButtonBinding>(bubbles.findViewHolderForAdapterPosition(1)!!.itemView)!!.button.tap()
        idleUntil { home.childFragmentManager.findFragmentByTag("guardians_list") != null }
        assertTrue(home.childFragmentManager.findFragmentByTag("guardians_list") is GuardiansListBottomSheetDialogFragment)
    }

    /** Home's command to go to invite contacts. */
    private fun List<NavCommand>.toInviteContacts(source: Screen) = navigatesTo(R.id.action_invite_contacts, source)

    @Test
    fun `with no guardians home shows the invite banner, whose button opens invite contacts, where continue invites the selected contact and opens the share screen`() {
        // Registers SearchContactsTest's phone book under the contacts authority, so invite
        // contacts reads its entries.
        Robolectric.setupContentProvider(SearchContactsTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
        val activity = openHome()
        // The user's country, as a sign-in stores it: the numbers are read for it.
        runBlocking { GlobalContext.get().get<SessionStore>().saveSession(UserSession(AuthState.AUTHENTICATED, Either.Right(ann),
            userId = Either.Right(annId), phoneNumber = Either.Right("7700900001"), countryCode = Either.Right("GB"))) }
        // The invite banner shows only while Ann has no guardians, and its text is matched by its
        // prefix.
        idleUntil { activity.visibleTexts().any { it.startsWith("You have no guardians yet") } }
        (activity.currentScreen() as HomeFragment).binding.headerBanner.getViewBindings<IconMessageBinding>()!!.button.tap()
        // The contacts screen is recognised by the simple name of its class.
        idleUntil(10_000) { activity.currentScreen()?.javaClass?.simpleName == "InviteContactsFragment" }

        val view = activity.currentScreen()!!.requireView()
        val rows = view.findViewById<RecyclerView>(ContactsR.id.contacts_recycler_view)!!
        // Reads the names of the rows currently laid out, in order.
        val names = { (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(ContactsR.id.contact_name_text_view)!!.text.toString() } }
        // The phone book lists Ann then Bob, so the first row is Ann.
        idleUntil(10_000) { names() == listOf("Ann", "Bob") }
        // Tapping Ann's row selects her, which makes the invite button appear.
        rows.getChildAt(0).tap()
        idleUntil { view.findViewById<View>(ContactsR.id.invite_contacts_button)!!.visibility == View.VISIBLE }
        view.findViewById<View>(ContactsR.id.invite_contacts_button)!!.tap()

        // Takes Ann's backend entries with relation 1 and reduces each to the invitation's name
        // and whether the other side's number ends in 7911123456.
        val invited = { backend.entries(backend.user(annId)).filter { it.relation == 1 }.map { it.invitation?.name to it.other.phone.number.endsWith("7911123456") } }
        idleUntil(10_000) { invited().isNotEmpty() }
        // Exactly one invitation is expected: the contact named Ann, at a number ending in
        // 7911123456.
        assertEquals(listOf("Ann" to true), invited())
        // Then the share screen, its invite text naming the invited contact.
        idleUntil(10_000) { activity.currentScreen()?.javaClass?.simpleName == "InviteShareFragment" }
        // Matched by containment, because this sentence is only part of the share screen's invite
        // text.
        idleUntil { activity.visibleTexts().any { "Let Ann know you added them as your guardian" in it } }
        assertTrue(activity.visibleTexts().any { "Let Ann know you added them as your guardian" in it })
    }

    @Test
    fun `sharing with no guardians shows the invite-guardians dialog, whose button opens invite contacts`() {
        val home = openHome().currentScreen() as HomeFragment
        // Waits for the first guardians load, which is empty here, before the share row is tapped.
        idleUntil { home.viewModel.stateHolder.stateFlowFor(GuardiansViewState::class).value.guardians != null }
        // Recording starts before the tap, so the dialog's later command is captured.
        val navigations = home.navigations()
        home.binding.firstRowBinding.root.tap()
        val dialog = { home.childFragmentManager.findFragmentByTag("invite_guardians_dialog") as? InviteGuardiansDialog }
        // Up to 20 s, as in the pending-invite test, to cover the share countdown before the
        // dialog shows.
        idleUntil(20_000) { dialog()?.view != null }
        dialog()!!.requireView().findViewById<View>(R.id.invite_button)!!.tap()
        // Waits for both the dialog's dismissal and the invite-contacts command, whose source is
        // the guardians-needed dialog.
        idleUntil { dialog() == null && navigations.toInviteContacts(Screen.GuardiansNeededDialog) }
        assertNull(dialog())
        assertTrue(navigations.toInviteContacts(Screen.GuardiansNeededDialog))
    }

    @Test
    fun `a fix from a mock provider shows the mocked-location banner, whose button closes it`() {
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        val activity = openHome()
        // A fix flagged as mock is delivered straight to the app.
        LocationHost.deliver(RuntimeEnvironment.getApplication(), LocationHost.fix(51.5, -0.12).apply { isMock = true })
        // Also waits until the banner's button has a width, so the tap lands on a laid-out button.
        idleUntil(20_000) { "Mock location detected" in activity.visibleTexts() && activity.banner<ActionButtonBinding>().button.width > 0 }
        activity.banner<ActionButtonBinding>().button.tap()
        idleUntil { "Mock location detected" !in activity.visibleTexts() }
        assertFalse("Mock location detected" in activity.visibleTexts())
    }
}
