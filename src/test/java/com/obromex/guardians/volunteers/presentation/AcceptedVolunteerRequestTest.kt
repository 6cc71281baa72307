package com.obromex.guardians.volunteers.presentation

import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.TextView
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.DialogFragment
import app.start.currentScreen
import app.start.idleUntil
import app.start.tap
import app.start.visibleTexts
import app.volunteer.request.AcceptedVolunteerRequestBottomSheet
import com.bradanix.home.presentation.views.HomeFragment
import com.bradanix.home.presentation.views.SignedInHome
import com.obromex.guardians.GuardiansApp
import com.obromex.guardians.home.HomeActivity
import com.obromex.guardians.volunteers.R
import host.playservices.LocationHost
import host.playservices.PushHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Fix
import java.util.Locale

/** The volunteer's sheet of a request once the user who asked took the help, on the volunteer's home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class AcceptedVolunteerRequestTest : SignedInHome() {

    @Test
    fun `the accepted request's sheet shows the distance and address, and cancel help ends the request`() {
        val activity = openAcceptedSheet()
        assertEquals("1 Mill Lane, London", text(activity, R.id.volunteer_address_text))

        sheet(activity)!!.requireView().findViewById<View>(R.id.volunteer_cancel_help_button)!!.tap()
        val confirm = { sheet(activity)?.childFragmentManager?.findFragmentByTag("confirm_cancel_help_dialog") }
        idleUntil { confirm()?.view?.isShown == true }
        confirm()!!.requireView().findViewById<View>(com.bradanix.presentation.R.id.primary_button)!!.tap()
        // Ann's side of Bob's request: help withdrawn (8); the sheet closes.
        idleUntil { backend.entries(backend.user(annId)).single { it.relation == 5 && it.other.id == bobId }.userSub == 8 }
        idleUntil(8000) { sheets(activity).isEmpty() }
        assertEquals(emptyList<DialogFragment>(), sheets(activity))
    }

    @Test
    fun `the asking user's remove closes the accepted request's sheet`() {
        val activity = openAcceptedSheet()
        client.call("PATCH", "/v0/volunteer/help/$annId/remove", bob)
        PushHost.deliverPending(RuntimeEnvironment.getApplication(), backend, "ann-phone")
        idleUntil(8000) { sheets(activity).isEmpty() }
        assertEquals(emptyList<DialogFragment>(), sheets(activity))
    }

    /**
     * Ann volunteers; Bob, who doesn't feel safe 250 m north of her, asks for help and Ann accepts
     * on her home's request sheet, through the community guidelines (home's view is made again on
     * her way back). Bob takes her help and the backend's push (13) opens the accepted request's
     * sheet, the only sheet on her home.
     */
    private fun openAcceptedSheet(): HomeActivity {
        shadowOf(GlobalContext.get().get<Geocoder>()).setFromLocation(listOf(Address(Locale.UK).apply {
            setAddressLine(0, "1 Mill Lane, London"); latitude = BOB; longitude = -0.12
        }))
        val activity = openHome()
        PushHost.newToken(RuntimeEnvironment.getApplication(), "ann-phone")
        idleUntil(8000) { backend.user(annId).pushToken == "ann-phone" && LocationHost.activeRequests() > 0 }
        LocationHost.deliver(RuntimeEnvironment.getApplication(), LocationHost.fix(51.5, -0.12))
        client.call("POST", "/v0/volunteer/optIn", ann, mapOf("optIn" to true))
        backend.setNotFeelingSafe(backend.user(bobId), true)
        backend.sendLocation(backend.user(bobId), Fix(BOB, -0.12, 8.0, System.currentTimeMillis()))
        PushHost.deliverPending(RuntimeEnvironment.getApplication(), backend, "ann-phone")
        val accept = { sheets(activity).singleOrNull()?.view?.findViewById<View>(R.id.accept_request_button)?.takeIf { it.isShown } }
        idleUntil(8000) { accept() != null }
        accept()!!.tap()
        idleUntil(8000) { activity.currentScreen() is VolunteerCommunityGuidelinesFragment && activity.visibleTexts().contains("Be authentic") }
        // Home's start runs again on her way back and listens to the volunteer manager anew (a push
        // handled meanwhile is lost); it publishes the shortcuts last: Bob takes her help after it.
        ShortcutManagerCompat.removeAllDynamicShortcuts(RuntimeEnvironment.getApplication())
        activity.findViewById<View>(R.id.agree_button)!!.tap()
        idleUntil(8000) { activity.currentScreen() is HomeFragment && backend.entries(backend.user(bobId)).single { it.relation == 5 && it.other.id == annId }.userSub == 10 }
        idleUntil(8000) { ShortcutManagerCompat.getDynamicShortcuts(RuntimeEnvironment.getApplication()).isNotEmpty() }
        client.call("PATCH", "/v0/volunteer/help/$annId/accept", bob)
        PushHost.deliverPending(RuntimeEnvironment.getApplication(), backend, "ann-phone")
        idleUntil(15000) { sheet(activity) is AcceptedVolunteerRequestBottomSheet && text(activity, R.id.volunteer_distance_text) == "250 m away" }
        idleUntil(8000) { text(activity, R.id.volunteer_address_text) != null }
        assertEquals(listOf(sheet(activity)), sheets(activity))
        return activity
    }

    /** The sheets open on home. */
    private fun sheets(activity: HomeActivity) =
        (activity.currentScreen() as HomeFragment).childFragmentManager.fragments.filterIsInstance<DialogFragment>()

    private fun sheet(activity: HomeActivity) =
        (activity.currentScreen() as HomeFragment).childFragmentManager.findFragmentByTag("guardian_sheet") as? AcceptedVolunteerRequestBottomSheet

    private fun text(activity: HomeActivity, id: Int) =
        sheet(activity)?.view?.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    private companion object {
        /** Bob's latitude, about 250 m north of Ann. */
        const val BOB = 51.50225
    }
}
