/*
 * Exercises home's screen under Robolectric against the SignedInHome backend. home() sets up the
 * Ann and Bob relation and opens HomeFragment, and each test then taps views through the
 * fragment's binding. It checks state from the view model's stateHolder flows, from the backend's
 * statuses and relations, and from what Robolectric records as started or shown. Several tests run
 * past a countdown with idleFor so that work a tap should have cancelled would have time to reach
 * the backend. Koin bindings and SharingPrefs are set before home opens, because home reads them
 * at start.
 */
package com.bradanix.home.presentation.views

import app.start.tap
import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager
import android.view.View
import app.home.presentation.sheets.StopEmergencySharingBottomSheet
import com.bradanix.home.R
import com.obromex.guardians.GuardiansApp
import app.start.currentScreen
import app.start.idleFor
import app.start.idleUntil
import app.start.visibleTexts
import app.guardians.presentation.model.Guardian
import arrow.core.Either
import auth.session.api.SessionReader
import auth.session.model.AuthState
import auth.session.model.UserSession
import app.session.repository.SessionStore
import com.obromex.guardians.BuildConfig
import com.obromex.guardians.home.HomeActivity
import host.playservices.LocationHost
import host.playservices.MapsHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import android.content.Intent
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import app.feedback.prefs.SharingPrefs
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.Fix
import stubs.backend.GrpcServer
import stubs.backend.RestServer
import java.net.URI

/**
 * Home from the app's start: Ann and Bob guard each other on the backend replacement, and Ann's
 * session is stored as a sign-in leaves it, so dispatch opens home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class HomeTest : SignedInHome() {

    /** Ann invites Bob, who accepts unless [accepted] is false; Ann's session is stored; home opens. */
    private fun home(accepted: Boolean = true): HomeActivity {
        // The invitation is always sent; only its acceptance depends on accepted, and without it
        // Bob stays an invited guardian.
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        if (accepted) client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        val activity = openHome()
        // The screen's toString is the failure message, so a wrong screen names itself.
        assertTrue(activity.currentScreen().toString(), activity.currentScreen() is HomeFragment)
        return activity
    }

    /**
     * The cast throws when another screen is current, so a test that runs into another screen
     * fails right there.
     */
    private fun HomeActivity.home() = currentScreen() as HomeFragment

    @Test
    fun `a guardian's sharing seen on home, home asks for Play's in-app review`() {
        // A factory binding gives home Play's fake review manager, which completes without UI.
        loadKoinModules(module { factory<ReviewManager> { FakeReviewManager(RuntimeEnvironment.getApplication()) } })
        // Both flags are reset so the review condition starts fresh; the test then waits for home
        // to set isInAppReviewShown itself.
        val prefs = GlobalContext.get().get<SharingPrefs>().apply { hasGuardianSharedLocation = false; isInAppReviewShown = false }
        // Bob sharing with all his relations is the guardian's sharing that home has to see.
        backend.setSharingAll(backend.user(bobId), true)
        home()
        idleUntil(15000) { prefs.isInAppReviewShown }
    }

    @Test
    fun `after the review, with a guardian and no sharing, home offers to share the app, whose button shares the install link`() {
        // Marking the review as done and the share sheet as not shown leads home to the
        // share-the-app offer.
        GlobalContext.get().get<SharingPrefs>().apply { hasGuardianSharedLocation = true; isInAppReviewShown = true; isShareIntentShown = false }
        val activity = home()
        // The sheet is looked up on each call, since it is removed after its button is used and
        // the final wait expects null.
        val sheet = { activity.home().childFragmentManager.findFragmentByTag("share_intent_bottom_sheet") }
        // isShown requires the sheet to be attached and visible, not just added.
        idleUntil(15000) { sheet()?.view?.isShown == true && activity.visibleTexts().contains("Share the app") }
        val root = sheet()!!.requireView() as android.view.ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.single { it is com.google.android.material.button.MaterialButton }.tap()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // The share goes out as a chooser, and the intent the user shares is wrapped in its
        // EXTRA_INTENT.
        idleUntil { started.peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val shared = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://invite.example/install"))
        idleUntil { sheet() == null }
    }

    @Test
    fun `home shows the user and the guardian on the map, and the camera takes in both`() {
        backend.setSharingAll(backend.user(bobId), true)
        // Bob's fix at 40.71, -74.0 is on the backend before home opens, so his marker can appear
        // before Ann has any fix.
        backend.sendLocation(backend.user(bobId), Fix(40.71, -74.0, 8.0, 0))
        home()
        // The guardian is in; the first fix brings the camera over the user and the guardian.
        idleUntil(15000) { MapsHost.lastMap?.markers?.size == 1 && LocationHost.activeRequests() > 0 }
        LocationHost.deliver(RuntimeEnvironment.getApplication(), LocationHost.fix(51.5, -0.12))
        idleUntil(15000) { MapsHost.lastMap?.markers?.size == 2 }
        val positions = MapsHost.lastMap!!.markers.map { it.position.latitude to it.position.longitude }.toSet()
        assertEquals(setOf(51.5 to -0.12, 40.71 to -74.0), positions)
        // The expected target is the center of the bounds: latitude (51.5 + 40.71) / 2 = 46.105
        // and longitude (-74.0 + -0.12) / 2 = -37.06, since the span does not cross the
        // antimeridian.
        val both = LatLngBounds.builder().include(LatLng(51.5, -0.12)).include(LatLng(40.71, -74.0)).build()
        // The target is compared exactly, which holds only if home frames the camera on the same
        // two points.
        idleUntil(8000) { MapsHost.lastMap!!.camera.target == both.center }
        assertEquals(both.center, MapsHost.lastMap!!.camera.target)
    }

    @Test
    fun `share starts sharing, whose service sends the user's fixes to the guardian, and stop shows share again`() {
        val activity = home()
        // Bob's statuses and Ann's guardians must both be loaded before share can reach the
        // backend.
        idleUntil(15000) { backend.statuses(backend.user(bobId)).isNotEmpty() && activity.home().viewModel.stateHolder
            .stateFlowFor(app.effect.GuardiansViewState::class).value.guardians.orEmpty().isNotEmpty() }
        val binding = activity.home().binding
        // A signed-in user sees share and SOS; stop only while sharing.
        assertTrue(binding.firstRowBinding.root.isShown && binding.includedListBinding.root.isShown && !binding.thirdRowBinding.root.isShown)
        binding.firstRowBinding.root.tap()
        // Pending: Ann shares with Bob, and no fix has been sent yet.
        idleUntil(15000) { backend.statuses(backend.user(bobId)).getValue(annId).locationStatus == 2 }
        assertEquals(2, backend.statuses(backend.user(bobId)).getValue(annId).locationStatus)

        LocationHost.deliver(RuntimeEnvironment.getApplication(), LocationHost.fix(51.5, -0.12))
        idleUntil(15000) { backend.statuses(backend.user(bobId)).getValue(annId).fix?.latitude == 51.5 }
        // A delta of 0.0 asks for the latitude to arrive unchanged.
        assertEquals(51.5, backend.statuses(backend.user(bobId)).getValue(annId).fix!!.latitude, 0.0)

        // The third row, shown only while sharing, is stop.
        binding.thirdRowBinding.root.tap()
        val state = { activity.home().viewModel.stateHolder.stateFlowFor(app.effect.UserLocationViewState::class).value }
        idleUntil(15000) { binding.firstRowBinding.root.isShown && !state().isShareLocationEnabled }
        assertTrue(binding.firstRowBinding.root.isShown && !binding.thirdRowBinding.root.isShown && !state().isShareLocationEnabled)
        // No relation of Ann's is left counted once sharing stops.
        assertEquals(0, backend.relations(backend.user(annId)).all)
    }

    @Test
    fun `a tap on the share countdown ends it, share shows again at once and no sharing starts`() {
        val activity = home()
        // The flow is kept rather than its value, so each later read sees the current state.
        val state = activity.home().viewModel.stateHolder.stateFlowFor(app.effect.UserLocationViewState::class)
        idleUntil(15000) { activity.home().viewModel.stateHolder.stateFlowFor(app.effect.GuardiansViewState::class).value.guardians.orEmpty().isNotEmpty() }
        val binding = activity.home().binding
        binding.firstRowBinding.root.tap()
        // countDownText is Right while the countdown runs, and the tap below is expected to leave
        // it Left.
        idleUntil { binding.secondRowBinding.root.isShown && state.value.countDownText.isRight() }

        // The second row is the countdown shown in share's place.
        binding.secondRowBinding.root.tap()
        // Well within the countdown's three seconds.
        idleUntil(1000) { binding.firstRowBinding.root.isShown }
        assertTrue(binding.firstRowBinding.root.isShown && !binding.secondRowBinding.root.isShown)
        assertTrue(state.value.toString(), !state.value.isShareLocationCountdown && state.value.countDownText.isLeft())
        // Idling past the countdown's length means that, had the tap not ended it, sharing would
        // have reached the backend before the check below.
        idleFor(4000)
        assertEquals(0, backend.relations(backend.user(annId)).all)
    }

    @Test
    fun `without an accepted guardian the share button starts no sharing`() {
        val activity = home(accepted = false)
        val guardians = activity.home().viewModel.stateHolder.stateFlowFor(app.effect.GuardiansViewState::class)
        idleUntil(15000) { guardians.value.guardians.orEmpty().isNotEmpty() }
        // Without an acceptance, Bob is Ann's only guardian, with INVITATION_SENT.
        assertEquals(listOf(Guardian.Relation.INVITATION_SENT), guardians.value.guardians!!.map { it.relation })
        activity.home().binding.firstRowBinding.root.tap()
        // Five seconds covers the countdown, so any sharing the tap started would show up on the
        // backend.
        idleFor(5000)
        assertEquals(0, backend.relations(backend.user(annId)).all)
        val state = activity.home().viewModel.stateHolder.stateFlowFor(app.effect.UserLocationViewState::class).value
        // The state in the message shows which flag was still set when the check fails.
        assertTrue(state.toString(), !state.isShareLocationLoading && !state.isShareLocationCountdown)
    }

    @Test
    fun `SOS opens the countdown screen, which cancels or runs to emergency sharing, and the stop sheet stops it`() {
        val activity = home()
        val viewModel = activity.home().viewModel
        idleUntil { viewModel.stateHolder.stateFlowFor(app.effect.GuardiansViewState::class).value.guardians.orEmpty().isNotEmpty() }
        val sos = activity.home().binding.includedListBinding.root
        sos.tap()
        // The countdown screen is a child of the navigation host, not of HomeFragment, so it is
        // found through shown.
        idleUntil { activity.shown<EmergencyCountdownFragment>() != null }
        activity.shown<EmergencyCountdownFragment>()!!.requireView().findViewById<View>(R.id.cancel_button)!!.tap()
        // Six seconds is longer than the countdown, so the cancel is shown to hold, not just to
        // delay sharing.
        idleFor(6000)
        assertEquals(null, activity.shown<EmergencyCountdownFragment>())
        assertEquals(0, backend.relations(backend.user(annId)).all)

        // The second SOS tap is left alone, so the countdown runs to its end.
        sos.tap()
        idleUntil { activity.shown<EmergencyCountdownFragment>() != null }
        // While emergency sharing runs, the backend counts two relations for Ann.
        idleUntil(15000) { backend.relations(backend.user(annId)).all == 2 }
        assertEquals(2, backend.relations(backend.user(annId)).all)
        assertEquals(null, activity.shown<EmergencyCountdownFragment>())
        idleUntil { viewModel.stateHolder.stateFlowFor(app.effect.UserViewState::class).value.isNotFeelingSafeEnabled }

        // With emergency sharing on, SOS opens the stop sheet instead of the countdown.
        sos.tap()
        val sheets = { activity.home().childFragmentManager.fragments.filterIsInstance<StopEmergencySharingBottomSheet>() }
        idleUntil { sheets().isNotEmpty() }
        val sheet = sheets().single()
        sheet.requireView().findViewById<View>(R.id.stop_sharing_button)!!.tap()
        // Both the relations returning to zero and the sheet's removal are required, so the stop
        // also closes the sheet.
        idleUntil { backend.relations(backend.user(annId)).all == 0 && !sheet.isAdded }
        assertEquals(0, backend.relations(backend.user(annId)).all)
        assertTrue(!sheet.isAdded)
    }

    /** A screen the navigation host shows, dialogs included. */
    private inline fun <reified T> HomeActivity.shown(): T? =
        supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun `without a network home shows the no-internet banner, which its OK closes`() {
        val app = RuntimeEnvironment.getApplication()
        // The network is removed before home opens, as home checks connectivity at start.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = home()
        idleUntil { "No internet connection" in activity.visibleTexts() }
        assertTrue(activity.visibleTexts().toString(), "No internet connection" in activity.visibleTexts())
        // no_internet_ok is the banner's OK button; the texts are collected again after the tap to
        // see that the banner is gone.
        activity.home().binding.headerBanner.findViewById<View>(R.id.no_internet_ok)!!.tap()
        idleUntil { "No internet connection" !in activity.visibleTexts() }
    }
}
