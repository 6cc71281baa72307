/*
 * Runs each guardian sheet from a signed-in home against the backend. The init block sets up the
 * profiles, Bob's accepted guardianship with Ann, Cy's pending invitation to Ann and Bob's
 * sharing. Each test then opens home and reaches a sheet through a map marker, a bubble or a deep
 * link. bobsSheet and cysSheet store the activity in the lateinit field, which the home, sheet,
 * text and button helpers read anew on each call. The tests check the sheet's texts, then the
 * effects of its actions on the backend, the stored guardians or the started intents.
 */
package com.bradanix.home.presentation.views

import app.start.tap
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.location.Address
import android.view.View
import android.location.Geocoder
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.effect.GuardiansViewState
import app.guardian.invitation.sheet.InvitationsBottomSheet
import app.guardians.accepted.sheet.AcceptedGuardianSheet
import app.guardians.domain.GetGuardians
import kotlinx.coroutines.runBlocking
import app.start.currentScreen
import app.start.idleUntil
import com.bradanix.list.R
import com.obromex.guardians.GuardiansApp
import com.obromex.guardians.home.HomeActivity
import host.playservices.LocationHost
import host.playservices.MapsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Fix
import java.util.Locale

/**
 * A guardian's sheets on home, from the app's start: Ann and Bob guard each other (Bob shares his
 * location with Ann, about 250 m away), and Cy has invited Ann.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class GuardianSheetsTest : SignedInHome() {

    /**
     * Cy signs in as 7700900003, the number the invitation sheet later shows. token!! fails the
     * setup if sign-in gives no token.
     */
    private val cy = client.signIn("7700900003").token!!
    private val cyId = backend.check(cy).id

    /**
     * Runs for every test, since JUnit builds a new instance per test method. It runs after the
     * base class and the property initializers above, so ann, bob and cy all exist by then.
     */
    init {
        client.call("POST", "/v0/profile", bob, mapOf("name" to "Bob"))
        client.call("POST", "/v0/profile", cy, mapOf("name" to "Cy"))
        // Ann invites 7700900002, the number the call test later dials. Bob accepts below, with
        // Ann's id in the path.
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        // Cy's invitation is left unanswered, so Ann's home shows it as a request.
        client.call("POST", "/v0/invitation", cy, mapOf("phoneNumber" to client.phone("7700900001"), "startForeverSharing" to false))
        backend.setSharingAll(backend.user(bobId), true)
    }

    private lateinit var activity: HomeActivity
    private val home get() = activity.currentScreen() as HomeFragment
    /**
     * Null while no fragment tagged guardian_sheet exists or it is not a DialogFragment. Tests use
     * this to wait for a sheet to close.
     */
    private val sheet get() = home.childFragmentManager.findFragmentByTag("guardian_sheet") as? DialogFragment
    /**
     * Null unless the view exists and is shown, so waits on text treat hidden views as absent.
     */
    private fun text(id: Int) = sheet?.view?.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    /**
     * Home with Bob's fix (about 250 m north of Ann), taken [minutesAgo]; his marker tapped, his sheet
     * once it shows his distance.
     */
    private fun bobsSheet(minutesAgo: Long = 0): AcceptedGuardianSheet {
        // The Geocoder comes from Koin, so its shadow answers the app's address lookup with this
        // one address.
        shadowOf(GlobalContext.get().get<Geocoder>()).setFromLocation(listOf(Address(Locale.UK).apply {
            setAddressLine(0, "1 Mill Lane, London"); latitude = BOB; longitude = -0.12
        }))
        // The fix's time is minutesAgo minutes back: 30 gives 1_800_000 ms before now.
        backend.sendLocation(backend.user(bobId), Fix(BOB, -0.12, 8.0, System.currentTimeMillis() - minutesAgo * 60_000))
        activity = openHome()
        // Bob is on the map and home asks for fixes; Ann's first fix brings the camera over both, a marker each.
        idleUntil(15000) { home.viewModel.stateHolder.stateFlowFor(app.effect.GuardiansViewState::class).value.guardiansOnMap.orEmpty().isNotEmpty() && LocationHost.activeRequests() > 0 }
        LocationHost.deliver(RuntimeEnvironment.getApplication(), LocationHost.fix(51.5, -0.12))
        val map = { MapsHost.lastMap!! }
        // Bob's marker is the one at his latitude whose bitmap icon is not 60 pixels wide, which
        // leaves out another marker at the same spot.
        val marker = { map().markers.find { it.position.latitude == BOB && ((it.icon as? MapsHost.Icon)?.source as? Bitmap)?.width != 60 } }
        idleUntil(15000) { marker() != null && map().markers.size == 2 }
        map().clickMarker(marker()!!)
        idleUntil(8000) { text(R.id.last_seen_text)?.contains(" away") == true }
        return sheet as AcceptedGuardianSheet
    }

    @Test
    fun `tapping the guardian's marker opens the guardian's sheet with the last-seen time, distance and address`() {
        bobsSheet(minutesAgo = 30)
        assertEquals("Bob", text(R.id.guardian_name_text))
        assertTrue(text(R.id.last_seen_text)!!.startsWith("Updated"))
        // The fixes are 0.00225 degrees of latitude apart, about 250 m, and the Updated prefix at
        // 475 comes with the fix being 30 minutes old.
        assertTrue(text(R.id.last_seen_text)!!.endsWith("250 m away · High accuracy"))
        idleUntil(8000) { text(R.id.address_text) != null }
        assertEquals("1 Mill Lane, London", text(R.id.address_text))
    }

    /** The sheet's button with the text [word], as a user finds it. */
    private fun button(word: String) = sheet?.view?.let { root -> root.touchables.filterIsInstance<TextView>().singleOrNull { it.isShown && it.text == word } }

    /** Taps the sheet's button [word] once it shows. */
    private fun tapButton(word: String) {
        idleUntil(8000) { button(word) != null }
        button(word)!!.tap()
    }

    @Test
    fun `follow stores the guardian as followed and closes the sheet, and the reopened sheet stops following`() {
        bobsSheet()
        tapButton("Follow")
        idleUntil(8000) { sheet == null }
        // Runs the use case synchronously. getOrNull()!! fails if it returned a failure, and
        // single fails unless Bob appears exactly once.
        val stored = { runBlocking { GlobalContext.get().get<GetGuardians>().execute(Unit) }.getOrNull()!!.single { it.userId == bobId }.isFollowing }
        assertEquals(true, stored())

        // Reopens the sheet through the first marker at Bob's latitude.
        MapsHost.lastMap!!.clickMarker(MapsHost.lastMap!!.markers.first { it.position.latitude == BOB })
        tapButton("Stop following")
        idleUntil(8000) { stored() == false }
        assertEquals(false, stored())
    }

    @Test
    fun `forever sharing starts and stops with the guardian on the backend, and the sheet shows each state`() {
        bobsSheet()
        tapButton("Share my location forever")
        idleUntil(8000) { button("Stop sharing forever") != null }
        // The backend lists Bob's id in Ann's forever-sharing set while sharing is on, and an
        // empty set after it stops.
        assertEquals(setOf(bobId), backend.user(annId).foreverSharing)

        tapButton("Stop sharing forever")
        idleUntil(8000) { button("Share my location forever") != null }
        assertEquals(emptySet<String>(), backend.user(annId).foreverSharing)
    }

    @Test
    fun `refresh asks the backend for the guardian's location, and the answer shows on the sheet`() {
        // Gives Bob a push token, so the refresh push can be found in backend.pushes.
        client.call("POST", "/v0/notification/token", bob, mapOf("token" to "bobs-phone"))
        bobsSheet(minutesAgo = 30)
        val refresh = sheet!!.view!!.findViewById<View>(R.id.refresh_button)!!
        assertTrue(refresh.isShown)
        refresh.tap()
        idleUntil(8000) { backend.pushes.any { it.token == "bobs-phone" } }
        // Checks the whole push payload: the type value as sent and Ann's id as the guardian
        // asking.
        assertEquals(mapOf("type" to "10", "guardianId" to annId), backend.pushes.single { it.token == "bobs-phone" }.data)

        // Bob's phone answers (its RefreshLocationObserver sends a fresh location).
        backend.sendLocation(backend.user(bobId), Fix(BOB, -0.12, 8.0, 0))
        // After the new fix, the label is expected with no Updated prefix, unlike the
        // 30-minute-old fix the sheet opened with.
        idleUntil(15000) { text(R.id.last_seen_text) == "250 m away · High accuracy" }
        assertEquals("250 m away · High accuracy", text(R.id.last_seen_text))
    }

    @Test
    fun `call opens the dialer on the guardian's number`() {
        bobsSheet()
        tapButton("Call")
        var dial: Intent? = null
        // Keeps the first started activity as soon as one appears.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { dial = it } != null }
        // tel:7700900002 is the number Ann invited in init, whom Bob accepted as.
        assertEquals(Intent.ACTION_DIAL to "tel:7700900002", dial?.action to dial?.data.toString())
    }

    @Test
    fun `directions open Google Maps' navigation to the guardian`() {
        val maps = "com.google.android.apps.maps"
        // Installs an enabled package with an activity filtering ACTION_VIEW on the
        // google.navigation scheme, so the directions intent resolves to that package.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            installPackage(PackageInfo().apply { packageName = maps; applicationInfo = ApplicationInfo().apply { packageName = maps; enabled = true } })
            val navigation = ComponentName(maps, "Navigation")
            addActivityIfNotPresent(navigation)
            addIntentFilterForActivity(navigation, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("google.navigation") })
        }
        bobsSheet()
        tapButton("Get directions")
        var navigation: Intent? = null
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { navigation = it } != null }
        // The intent names that package and navigates to Bob's latitude and longitude.
        assertEquals(maps to "google.navigation:q=$BOB,-0.12", navigation?.`package` to navigation?.data.toString())
    }

    @Test
    fun `the guardian deep link (the widget's) opens the guardian's sheet`() {
        backend.sendLocation(backend.user(bobId), Fix(BOB, -0.12, 8.0, 0))
        // The extras a widget's deep link carries: the flag, the page id guardian_bottomsheet and
        // Bob's id as the action.
        activity = openHome(Intent().putExtra("is_deep_link_flag", true).putExtra("pageId", "guardian_bottomsheet").putExtra("action_id", bobId))
        idleUntil(15000) { text(R.id.guardian_name_text) != null }
        assertTrue(sheet is AcceptedGuardianSheet)
        assertEquals("Bob", text(R.id.guardian_name_text))
    }

    /** Home for Ann; Cy's bubble tapped, the invitation's sheet. */
    private fun cysSheet(): InvitationsBottomSheet {
        activity = openHome()
        // Each bubble in home's list is tagged with the user id it shows.
        val bubble = { home.binding.recyclerView.findViewWithTag<View>(cyId) }
        idleUntil(15000) { bubble() != null }
        bubble().tap()
        idleUntil(8000) { button("Accept") != null }
        return sheet as InvitationsBottomSheet
    }

    @Test
    fun `accepting the inviter's invitation makes each the other's guardian, in both users' lists`() {
        cysSheet()
        // The invitation sheet shows Cy's name, the request status and Cy's phone number.
        assertEquals(listOf("Cy", "New guardian request", "7700900003"),
            listOf(text(R.id.guardian_name_text), text(R.id.guardian_status_text), text(R.id.invitation_number_text)))
        tapButton("Accept")
        idleUntil(8000) { sheet == null }
        val guardians = { home.viewModel.stateHolder.stateFlowFor(GuardiansViewState::class).value.guardians.orEmpty() }
        idleUntil(8000) { guardians().any { it.userId == cyId && it.isLinkedRelation } }
        assertTrue(guardians().single { it.userId == cyId }.isLinkedRelation)
        // Cy's list holds Ann as a guardian too.
        assertTrue(backend.entries(backend.user(cyId)).any { it.other.id == annId && it.relation == 4 })
    }

    @Test
    fun `rejecting the invitation, once confirmed, removes it`() {
        cysSheet()
        tapButton("Reject")
        // The confirmation is a child dialog of the sheet, tagged
        // confirm_reject_invitation_dialog.
        val confirm = { sheet?.childFragmentManager?.findFragmentByTag("confirm_reject_invitation_dialog") as? DialogFragment }
        idleUntil(8000) { confirm()?.view != null }
        confirm()!!.view!!.touchables.filterIsInstance<TextView>().single { it.text == "Yes" }.tap()
        idleUntil(8000) { sheet == null }
        // Nothing is left in Ann's received invitations on the backend.
        assertEquals(emptyList<Any>(), backend.received(backend.user(annId)))
        idleUntil(8000) { home.binding.recyclerView.findViewWithTag<View>(cyId) == null }
        assertEquals(null, home.binding.recyclerView.findViewWithTag<View>(cyId))
    }

    @Test
    fun `a sent invitation's sheet shows the invitee waiting, and resend sends it again and opens the referral dialog`() {
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900004"), "name" to "Dee", "startForeverSharing" to false))
        // Ann's one entry with relation 1, the invitation she has just sent.
        val invitation = { backend.entries(backend.user(annId)).single { it.relation == 1 } }
        // Records the first sending time, so the wait below can see resend replace it with a later
        // one.
        val sent = invitation().invitation!!.created
        activity = openHome()
        val bubble = { home.binding.recyclerView.findViewWithTag<View>(invitation().other.id) }
        idleUntil(15000) { bubble() != null }
        bubble().tap()
        idleUntil(8000) { button("Resend") != null }
        assertEquals(listOf("Dee", "Waiting to accept"), listOf(text(R.id.guardian_name_text), text(R.id.guardian_status_text)))

        tapButton("Resend")
        val referral = { sheet?.childFragmentManager?.findFragmentByTag("guardians_referral_dialog") as? DialogFragment }
        // Both must hold: the referral dialog is up, and the invitation's created time has moved
        // past the first send.
        idleUntil(8000) { referral()?.view != null && invitation().invitation!!.created > sent }
        assertTrue(referral()!!.view!!.isShown)
    }

    /**
     * BOB is shared by the fixes, the geocoded address, the marker searches and the navigation
     * URI.
     */
    private companion object {
        /** Bob's latitude, about 250 m north of Ann. */
        const val BOB = 51.50225
    }
}
