/*
 * Checks that pushes from the backend replacement reach the app's messaging service and show up as
 * notifications and on home. PushHost takes the backend's pending pushes for a token, or builds a
 * message intent by hand. Each test registers Ann's token through PushHost.newToken and waits for
 * the backend to hold it before any push is made, since pushes are addressed to that token. The
 * checks read the texts of the posted notifications and home's guardians state. The tap test
 * resolves a notification's content intent and opens home with it.
 */
package com.bradanix.notifications.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.actions.ui.ActionsFragment
import app.effect.GuardiansViewState
import app.start.currentScreen
import app.start.idleUntil
import com.bradanix.home.presentation.views.HomeFragment
import com.bradanix.home.presentation.views.SignedInHome
import com.bradanix.home.presentation.views.startHome
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.obromex.guardians.home.HomeActivity
import stubs.backend.Push
import com.obromex.guardians.GuardiansApp
import host.playservices.PushHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Fix

/**
 * Pushes from the backend replacement reach the app's messaging service through the push host, from
 * the app's start: Ann is on home, her token reached the backend; Ann has invited Cy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class PushTest : SignedInHome() {

    /**
     * The Robolectric application, through which the notification manager and the push host are
     * reached.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A third user is signed in here, on top of the fixture's Ann and Bob.
     */
    private val cy = client.signIn("7700900003").token!!
    private val cyId = backend.check(cy).id

    init {
        // Bob and Cy get names because the notification texts checked below are built from them.
        client.call("POST", "/v0/profile", bob, mapOf("name" to "Bob"))
        client.call("POST", "/v0/profile", cy, mapOf("name" to "Cy"))
        // Ann's invitation to Cy is in place before home opens, so Cy is on her guardians list
        // from the start.
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900003"), "startForeverSharing" to false))
    }

    @Test
    fun `an invitation's and an acceptance's pushes post their notification and refresh home's guardians`() {
        val home = openHome().currentScreen() as HomeFragment
        // The token refresh has to reach the backend before any push, or nothing would be pending
        // for ann-phone.
        PushHost.newToken(app, "ann-phone")
        idleUntil(8000) { backend.user(annId).pushToken == "ann-phone" }
        assertEquals("ann-phone", backend.user(annId).pushToken)
        val guardians = { home.viewModel.stateHolder.stateFlowFor(GuardiansViewState::class).value.guardians.orEmpty() }
        // Waiting for Cy first means the list is loaded, so later changes come from the pushes.
        idleUntil(15000) { guardians().any { it.userId == cyId } }

        // Bob invites Ann: her list shows his invitation, and the push's notification is posted.
        client.call("POST", "/v0/invitation", bob, mapOf("phoneNumber" to client.phone("7700900001"), "startForeverSharing" to false))
        // Exactly one push, Bob's invitation, must be pending for Ann's token.
        assertEquals(1, PushHost.deliverPending(app, backend, "ann-phone"))
        idleUntil(8000) { guardians().any { it.userId == bobId } && "Bob invited you to be their guardian" in posted() }
        // single also fails if Bob shows up twice.
        assertTrue(guardians().single { it.userId == bobId }.isInvitationReceived)
        assertTrue("Bob invited you to be their guardian" in posted())

        // Cy accepts Ann's invitation: her list shows Cy as her guardian.
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", cy)
        // The acceptance adds exactly one more pending push.
        assertEquals(1, PushHost.deliverPending(app, backend, "ann-phone"))
        // single fails if Cy is missing or appears twice; isLinkedRelation shows the acceptance
        // reached the list.
        idleUntil(8000) { guardians().single { it.userId == cyId }.isLinkedRelation && "Cy accepted your invitation" in posted() }
        assertTrue(guardians().single { it.userId == cyId }.isLinkedRelation)
        assertTrue("Cy accepted your invitation" in posted())
    }

    @Test
    fun `Cy's arrival at her place with alerts on posts its notification on Ann's phone`() {
        // Cy accepts before home opens, so Ann and Cy are linked from the start.
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", cy)
        openHome()
        PushHost.newToken(app, "ann-phone")
        idleUntil(8000) { backend.user(annId).pushToken == "ann-phone" }
        // The place is at the same coordinates as the fix below, with its alert on.
        client.call("POST", "/v0/places", cy, mapOf("tag" to 2, "name" to "Gym", "alert" to true,
            "location" to mapOf("latitude" to 51.5, "longitude" to -0.12, "accuracy" to 50.0)))
        // Cy's phone sends a fix at the Gym.
        backend.sendLocation(backend.user(cyId), Fix(51.5, -0.12, 8.0, 0))
        // The arrival yields one push for Ann's token.
        assertEquals(1, PushHost.deliverPending(app, backend, "ann-phone"))
        idleUntil(8000) { "Cy arrived at Gym" in posted() }
        assertTrue("Cy arrived at Gym" in posted())
    }

    /** The texts of the notifications posted. */
    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() }

    @Test
    fun `a notification's tap on a message linking to the actions feed opens the feed`() {
        // Home is opened once so the app is running when the message comes in.
        openHome()
        // A notification message whose link is the actions feed, as the host delivers it.
        FcmBroadcastProcessor(app).process(PushHost.intentFor(Push("ann-phone", emptyMap(), "Bob", "See what your guardians did"))
            .putExtra("gcm.n.link", "guardians://page/actions"))
        // The notification is picked by its text, so other notifications in the shadow do not
        // match.
        val notification = { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "See what your guardians did" } }
        idleUntil(8000) { notification() != null }

        // The content intent's saved intent is copied so it can be resolved and used to launch
        // home.
        val tap = Intent(shadowOf(notification()!!.contentIntent).savedIntent)
        // The tap must resolve to HomeActivity, the entry that reads the link.
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
        // A second home is launched with the tap's intent, as the system would launch it.
        val activity = startHome(tap)
        // The link is followed only once the actions feed is current and actually shown.
        idleUntil(8000) { activity.currentScreen() is ActionsFragment && activity.currentScreen()!!.view?.isShown == true }
        assertTrue(activity.currentScreen() is ActionsFragment)
    }
}
