package app.start

import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.contacts.domain.SearchContactsTest
import app.invitations.ui.EditContactPhoneNumberFragment
import auth.session.api.SessionReader
import com.bradanix.contacts.R
import com.bradanix.contacts.invitations.presentation.views.InvalidContactsFragment
import com.bradanix.contacts.invitations.presentation.views.PendingInvitationsFragment
import com.bradanix.home.presentation.views.HomeFragment
import com.bradanix.home.presentation.views.SignedInHome
import com.obromex.guardians.GuardiansApp
import com.obromex.guardians.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A new user whom existing users (Ann, Bob: [SignedInHome]'s) have invited, from the app's start:
 * the sign-up, the pending invitations, and on to invite contacts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class InvitedUserTest : SignedInHome() {

    /**
     * Dee, invited by each of [inviters] as the app invites (the number in E.164 form, its dial
     * code as the country), signs up with the United Kingdom's [number] (the sign-in's country is
     * the region's letters) and allows the permissions. The verification stand-in ends at once for
     * a number it verified before, so each test has a number of its own.
     */
    private fun signUpInvited(number: String, vararg inviters: String): HomeActivity {
        inviters.forEach {
            client.call("POST", "/v0/invitation", it, mapOf("phoneNumber" to mapOf("number" to "+44$number", "countryCode" to "44"),
                "startForeverSharing" to false))
        }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.signUpScreen()
        activity.pickCountry("King")
        activity.enterNumber(number)
        activity.enterCode()
        activity.createProfile("Dee")
        activity.allowPermissions()
        idleUntil(10_000) { activity.currentScreen() is PendingInvitationsFragment }
        return activity
    }

    private fun deeId() = runBlocking { GlobalContext.get().get<SessionReader>().execute(Unit) }.getOrNull()!!.userId.getOrNull()!!

    /** The list's rows as laid out. */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map(::getChildAt)

    private fun View.text(id: Int) = findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    /** Whether the view is shown whole within its window and its list (a user can tap it). */
    private fun View.onScreen(): Boolean {
        val top = IntArray(2).also(::getLocationOnScreen)[1]
        val list = generateSequence(parent as? View) { it.parent as? View }.firstOrNull { it is RecyclerView }
        val bottom = list?.let { IntArray(2).also(it::getLocationOnScreen)[1] + it.height } ?: rootView.height
        return isShown && top >= 0 && top + height <= minOf(bottom, rootView.height)
    }

    @Test
    fun `invited by Ann and Bob, a new user sees both invitations after signing up, declines Bob's and accepts Ann's, who is then a guardian on both sides`() {
        client.call("POST", "/v0/profile", bob, mapOf("name" to "Bob"))
        val activity = signUpInvited("7700900124", ann, bob)
        val list = activity.findViewById<RecyclerView>(R.id.invitations_recycler_view)!!
        val row = { name: String -> list.rows().firstOrNull { it.text(R.id.name_text_view) == name } }
        idleUntil { row("Ann") != null && row("Bob") != null && "Accept all (2)" in activity.visibleTexts() }

        // Bob's row, scrolled into view in full, declined.
        list.scrollToPosition(1)
        idleFor()
        val reject = row("Bob")!!.findViewById<View>(R.id.reject_button)!!
        assertTrue(reject.onScreen())
        reject.tap()
        idleUntil { "Accept all (1)" in activity.visibleTexts() }
        assertEquals("Bob's invitation will be declined", row("Bob")!!.text(R.id.rejected_text_view))
        activity.findViewById<View>(R.id.accept_button)!!.tap()

        // Dee now has a guardian: the screen closes, and dispatch sends Dee home.
        idleUntil(10_000) { activity.currentScreen() is HomeFragment }
        val dee = backend.user(deeId())
        assertEquals(listOf(annId to 4), backend.entries(dee).map { it.other.id to it.relation })
        assertTrue(backend.entries(backend.user(annId)).any { it.other.id == dee.id && it.relation == 4 })
        assertEquals(emptyList<Any>(), backend.received(dee))
    }

    @Test
    fun `a new user goes on from the invitations to invite contacts, where a number that is not valid opens the invalid-numbers sheet, and once fixed there both invitations go out`() {
        Robolectric.setupContentProvider(SearchContactsTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
        val activity = signUpInvited("7700900125", ann)
        idleUntil { "Accept all (1)" in activity.visibleTexts() }
        activity.findViewById<View>(R.id.skip_button)!!.tap()
        idleUntil(10_000) { activity.currentScreen()?.javaClass?.simpleName == "InviteContactsFragment" }

        // The phone book's Ann (a valid number) and Bob ("12", not valid), both selected.
        val screen = activity.currentScreen()!!.requireView()
        val contacts = screen.findViewById<RecyclerView>(R.id.contacts_recycler_view)!!
        idleUntil(10_000) { contacts.rows().map { it.text(R.id.contact_name_text_view) } == listOf("Ann", "Bob") }
        contacts.getChildAt(0).tap()
        idleFor()
        contacts.getChildAt(1).tap()
        idleUntil { screen.findViewById<View>(R.id.invite_contacts_button)!!.isShown }
        screen.findViewById<View>(R.id.invite_contacts_button)!!.tap()

        val sheet = { activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<InvalidContactsFragment>().firstOrNull() }
        val sheetRows = { sheet()?.view?.findViewById<RecyclerView>(R.id.invalid_requests_recycler_view)?.rows().orEmpty() }
        val sections = { sheetRows().map { it.text(R.id.section_title_text_view) ?: it.text(R.id.contact_name_text_view) } }
        idleUntil(10_000) { sections().size == 4 }
        assertEquals(listOf("Invalid numbers", "Bob", "Invitations will be sent to", "Ann"), sections())

        // The user drags the sheet up to its full height and taps fix on Bob's row: the number's
        // dialog, with Bob's number to mend.
        (sheet()!!.dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        idleFor()
        val fix = sheetRows()[1].findViewById<View>(R.id.fix_button)!!
        assertTrue(fix.onScreen())
        fix.tap()
        val dialog = { sheet()!!.childFragmentManager.findFragmentByTag("edit_contact_phone_number_dialog") as? EditContactPhoneNumberFragment }
        idleUntil { dialog()?.view != null }
        val input = dialog()!!.requireView().findViewById<EditText>(R.id.phone_number_edit_text)!!
        assertEquals("12", input.text.toString())
        input.setText("07911 123457")
        dialog()!!.requireView().findViewById<View>(R.id.done_button)!!.tap()
        idleUntil { sections().size == 3 }
        assertEquals(listOf("Invitations will be sent to", "Ann", "Bob"), sections())

        val continueButton = sheet()!!.requireView().findViewById<View>(R.id.continue_button)!!
        assertTrue(continueButton.onScreen())
        continueButton.tap()
        val sent = { backend.entries(backend.user(deeId())).filter { it.relation == 1 }.map { it.other.phone.number }.toSet() }
        idleUntil(10_000) { sent().size == 2 }
        assertEquals(setOf("+447911123456", "+447911123457"), sent())
        idleUntil(10_000) { activity.currentScreen()?.javaClass?.simpleName == "InviteShareFragment" }
        assertEquals("InviteShareFragment", activity.currentScreen()?.javaClass?.simpleName)
    }
}
