package app.actions

import androidx.recyclerview.widget.RecyclerView
import app.actions.ui.ActionsFragment
import app.start.currentScreen
import app.start.idleUntil
import app.start.visibleTexts
import com.bradanix.home.presentation.views.HomeFragment
import com.bradanix.home.presentation.views.SignedInHome
import com.bradanix.presentation.core.deeplink.DeepLinkData
import com.obromex.guardians.GuardiansApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The actions feed, opened from home by the actions deep link, over more than one page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class ActionsFeedTest : SignedInHome() {

    @Test
    fun `the actions deep link lists Ann's actions, and scrolling down loads the older pages`() {
        // 45 actions for Ann: Bob accepts her invitation, then starts and stops sharing 22 times.
        client.call("POST", "/v0/profile", bob, mapOf("name" to "Bob"))
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        repeat(22) { backend.setSharingAll(backend.check(bob), true); backend.setSharingAll(backend.check(bob), false) }

        val activity = openHome()
        (activity.currentScreen() as HomeFragment).onDeepLinkOpened(DeepLinkData("actions"))
        val list = { (activity.currentScreen() as? ActionsFragment)?.view?.findViewById<RecyclerView>(
            com.obromex.guardians.actions.R.id.actions_list) }
        idleUntil(8000) { list()?.findViewHolderForAdapterPosition(0) != null }
        assertTrue(activity.visibleTexts().containsAll(listOf("Actions", "Bob stopped sharing their location")))
        assertTrue(list()!!.adapter!!.itemCount < 45)
        assertFalse("Bob accepted your invitation" in activity.visibleTexts())

        // The oldest action comes with the last page, which only scrolling down asks for.
        idleUntil(15000) {
            list()!!.scrollToPosition(list()!!.adapter!!.itemCount - 1)
            "Bob accepted your invitation" in activity.visibleTexts()
        }
    }
}
