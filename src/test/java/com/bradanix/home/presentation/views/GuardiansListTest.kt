/*
 * Drives home's guardians list sheet under Robolectric, from a stored session through to taps on
 * its rows. Each test first links Ann and Bob with REST calls on the stub backend. It then calls
 * sheetRow, which opens home, waits for the guardians view state to fill, opens the sheet and
 * returns the binding of its single row. The effect of each tap is checked against the backend's
 * records, the map camera, the intents the activity started, or home's recorded navigation
 * commands. The activity field and the rows lookup both need sheetRow to have run first.
 */
package com.bradanix.home.presentation.views

import app.start.tap
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.PowerManager
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.guardians.mapping.GuardianUiModel
import app.image.model.ImageNone
import app.ui.binding3.IconsBinding
import com.obromex.guardians.GuardiansApp
import app.start.currentScreen
import app.start.idleFor
import app.start.idleUntil
import app.session.repository.SessionStore
import app.ui.binding3.ProfileBinding
import arrow.core.Either
import auth.session.model.AuthState
import auth.session.model.UserSession
import com.obromex.guardians.BuildConfig
import com.obromex.guardians.home.HomeActivity
import host.playservices.LocationHost
import host.playservices.MapsHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import app.analytics.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
import java.io.ByteArrayOutputStream
import java.net.URI

/**
 * Home's guardians list sheet from the app's start: Ann's session is stored and home opens, with
 * Bob as her guardian or as the sender of an invitation she has not answered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class GuardiansListTest : SignedInHome() {

    /**
     * Set only by sheetRow. Any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: HomeActivity
    /**
     * A getter, so each read looks the sheet up again by its tag in home's child fragment manager.
     * It is null until the sheet's view exists, which lets idleUntil poll it safely.
     */
    private val rows get() = ((activity.currentScreen() as HomeFragment).childFragmentManager.findFragmentByTag("guardians_list")
        as? GuardiansListBottomSheetDialogFragment)?.view?.findViewById<RecyclerView>(com.bradanix.home.R.id.guardians_recycler_view)

    /** Home for Ann, its guardians list sheet opened; its one row (Bob). */
    private fun sheetRow(): ProfileBinding {
        activity = openHome()
        val home = activity.currentScreen() as HomeFragment
        // Waits until the view model's guardians state holds an entry before opening the sheet, so
        // the list has data to bind. The 15 s limit covers the first fetch from the stub backend.
        idleUntil(15000) { home.viewModel.stateHolder.stateFlowFor(app.effect.GuardiansViewState::class).value.guardians.orEmpty().isNotEmpty() }
        home.openGuardiansList()
        // Exactly one child is expected, because every caller sets up Bob alone, either as a
        // guardian or as an inviter.
        idleUntil(15000) { rows?.childCount == 1 }
        // executePendingBindings pushes any queued data-binding updates into the views now.
        // Callers can then read visibility and text straight away.
        return DataBindingUtil.getBinding<ProfileBinding>(rows!!.getChildAt(0))!!.also { it.executePendingBindings() }
    }

    @Test
    fun `tapping a guardian moves the map to the guardian`() {
        // Ann invites the number that Bob accepts next. The accept path carries Ann's id as the
        // inviter, and the call is made with Bob's credentials.
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        // Bob shares with everyone and sends one fix, so his row carries a position the tap can
        // move the camera to.
        backend.setSharingAll(backend.user(bobId), true)
        backend.sendLocation(backend.user(bobId), Fix(51.51, -0.13, 8.0, 0))
        val row = sheetRow()
        row.root.tap()
        // Waits for the camera's latitude to arrive, then compares latitude and longitude as one
        // pair, so a failure shows both.
        idleUntil { MapsHost.lastMap!!.camera.target.latitude == 51.51 }
        val target = MapsHost.lastMap!!.camera.target
        assertEquals(51.51 to -0.13, target.latitude to target.longitude)
    }

    @Test
    fun `accepting an invitation in the list makes the sender a guardian`() {
        // Bob invites Ann's number and she does not answer, so her only row is his pending
        // invitation.
        client.call("POST", "/v0/invitation", bob, mapOf("phoneNumber" to client.phone("7700900001"), "startForeverSharing" to false))
        val row = sheetRow()
        // On a pending-invitation row the badge icon is the accept control, so it must be visible
        // before it is tapped.
        assertEquals(View.VISIBLE, row.badgeIcon.visibility)
        row.badgeIcon.tap()
        // The result is read from the backend itself rather than the UI. Bob is among Ann's
        // guardians, and her received list is empty once the invitation is answered.
        idleUntil { bobId in backend.guardiansOf(annId) }
        assertTrue(bobId in backend.guardiansOf(annId))
        assertEquals(emptyList<Any>(), backend.received(backend.user(annId)))
    }

    @Test
    fun `rejecting an invitation in the list answers it without a guardian`() {
        client.call("POST", "/v0/invitation", bob, mapOf("phoneNumber" to client.phone("7700900001"), "startForeverSharing" to false))
        val row = sheetRow()
        // On an invitation row the online icon acts as the reject control.
        row.onlineIcon.tap()
        // An empty received list shows the invitation was answered. guardiansOf staying empty is
        // what tells a rejection apart from an acceptance.
        idleUntil { backend.received(backend.user(annId)).isEmpty() }
        assertEquals(emptyList<Any>(), backend.received(backend.user(annId)))
        assertTrue(backend.guardiansOf(annId).isEmpty())
    }

    /**
     * Links Ann and Bob the same way the first test does, but with no sharing and no fix for Bob.
     */
    private fun bobAsGuardian() {
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
    }

    @Test
    fun `calling a guardian who shares their location from the list opens the dialer with the guardian's number`() {
        bobAsGuardian()
        // With Bob sharing, the row's corner icon is the call control.
        backend.setSharingAll(backend.user(bobId), true)
        sheetRow().cornerIcon.tap()
        // Robolectric records started activities instead of launching them. The peek waits without
        // consuming the intent; nextStartedActivity then takes it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Only the end of the number is compared, so any prefix in the tel URI does not matter.
        // The full URI is the failure message.
        assertTrue(dial.data.toString(), dial.data!!.schemeSpecificPart.endsWith("7700900002"))
    }

    @Test
    fun `a row bound to another guardian while the last one's picture downloads shows the other guardian's placeholder`() {
        bobAsGuardian()
        // An 8x8 PNG encoded in memory becomes Bob's picture. PNG is lossless, so the quality
        // value 100 has no effect.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        backend.setPicture(backend.user(bobId), png.toByteArray(), "image/png")
        val row = sheetRow()
        val avatar = DataBindingUtil.getBinding<IconsBinding>(row.avatarWidget.getChildAt(0))!!
        // Waits until Bob's downloaded picture has replaced the placeholder with a bitmap.
        idleUntil { avatar.endIcon.drawable is BitmapDrawable }
        // The list binds the row to Bob again with each presence poll, once a second: the test goes on just after one.
        var polled = false
        // Any item-range change counts as one poll's rebind. The observer stays registered for the
        // rest of the test.
        rows!!.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { polled = true }
        })
        idleUntil { polled }
        // 100 ms of idling lets the poll's rebind finish before the row is rebound by hand below.
        idleFor(100)
        // The row is recycled as the adapter does it: bound to Bob (his picture downloads again), then at once to Cy.
        val bob = (rows!!.adapter as ListAdapter<*, *>).currentList[0] as GuardianUiModel
        row.avatarWidget.setGuardian(bob)
        avatar.executePendingBindings()
        // Cy is Bob's model with another name and ImageNone as the photo, so the avatar should end
        // on a placeholder.
        row.avatarWidget.setGuardian(bob.copy(name = "Cy", photo = ImageNone))
        avatar.executePendingBindings()
        // Gives Bob's restarted download up to 500 ms to land, so a late result would already be
        // in the view before the check.
        idleUntil(500) { avatar.endIcon.drawable is BitmapDrawable }
        // Fails only when the avatar's model is ImageNone, which is Cy's, while the view still
        // holds a bitmap. That state means Bob's late picture landed on Cy's row.
        assertFalse(avatar.model == ImageNone && avatar.endIcon.drawable is BitmapDrawable)
    }

    @Test
    fun `manage guardians in the list closes it and asks for the manage-guardians screen`() {
        bobAsGuardian()
        sheetRow()
        val home = activity.currentScreen() as HomeFragment
        // Recording of home's navigation commands starts before the tap, so the command the tap
        // sends is captured.
        val navigations = home.navigations()
        (rows!!.parent as View).rootView.findViewById<View>(com.bradanix.home.R.id.manage_guardians)!!.tap()
        // Expects the manage-guardians global action with HomeScreen as its source. The sheet's
        // absence from the child fragment manager then shows that it closed.
        idleUntil { navigations.navigatesTo(com.bradanix.home.R.id.global_action_manage_guardians, Screen.HomeScreen) }
        assertTrue(navigations.navigatesTo(com.bradanix.home.R.id.global_action_manage_guardians, Screen.HomeScreen))
        assertNull(home.childFragmentManager.findFragmentByTag("guardians_list"))
    }
}
