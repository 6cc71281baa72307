/*
 * Checks, under Robolectric and through the signed-in home, that the actions link opens the
 * actions feed and that paging through it shows every action exactly once, newest first. The test
 * creates 45 actions through the backend client, opens home with the link, and waits for the first
 * row. It then scrolls one row at a time, reading each row's subtitle until no shown row is left.
 * Finally it compares the collected texts with the creation order reversed.
 */
package app.actions

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.actions.ui.ActionsAdapter
import app.actions.ui.ActionsFragment
import app.start.currentScreen
import app.start.idleUntil
import com.bradanix.home.presentation.views.SignedInHome
import com.obromex.guardians.GuardiansApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The actions feed, opened by the actions link (guardians://page/actions), over more than one page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class ActionsFeedTest : SignedInHome() {

    @Test
    fun `the actions link opens the feed, which shows each of Ann's 45 actions once, newest first, down to the oldest`() {
        // 45 actions for Ann: Bob accepts her invitation, then, renamed Bob 1 to Bob 22, starts and stops sharing.
        client.call("POST", "/v0/profile", bob, mapOf("name" to "Bob"))
        // Ann invites Bob's number without forever sharing, and Bob's acceptance below is the
        // first action in her feed.
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        // This list holds the expected texts in creation order, and the final assertion compares
        // it reversed.
        val actions = mutableListOf("Bob accepted your invitation")
        // Twenty-two rounds of two actions each, plus the acceptance, make 1 + 44 = 45 actions.
        for (i in 1..22) {
            // Each rename gives every later action a distinct text, so a row shown twice or a row
            // skipped would change the compared list.
            client.call("POST", "/v0/profile", bob, mapOf("name" to "Bob $i"))
            backend.setSharingAll(backend.check(bob), true)
            backend.setSharingAll(backend.check(bob), false)
            actions += listOf("Bob $i started sharing their location", "Bob $i stopped sharing their location")
        }

        val activity = openHome(Intent(Intent.ACTION_VIEW, Uri.parse("guardians://page/actions")))
        // This is a lambda, so each call looks up the current screen's list; it gives null while
        // the actions screen is not shown.
        val list = { (activity.currentScreen() as? ActionsFragment)?.view?.findViewById<RecyclerView>(
            com.obromex.guardians.actions.R.id.actions_list) }
        idleUntil(8000) { list()?.findViewHolderForAdapterPosition(0) != null }
        // Fewer than 45 items at first shows that the feed is paged, so the loop below must load
        // later pages as it scrolls.
        assertTrue(list()!!.adapter!!.itemCount < 45)

        // Scrolled down row by row (the older pages load on the way): what each row shows.
        val shown = mutableListOf<String>()
        while (true) {
            // This is the view holder at the next unread position, and it is null until that row
            // is laid out.
            val row = { list()!!.findViewHolderForAdapterPosition(shown.size) as? ActionsAdapter.ActionViewHolder }
            list()!!.scrollToPosition(shown.size)
            // Waiting for no pending bindings makes sure the subtitle holds the row's bound text
            // before it is read.
            idleUntil(4000) { row()?.binding?.hasPendingBindings() == false }
            // A missing or hidden row breaks the loop through the elvis; otherwise the text is
            // appended, and shown.size moves on to the next position.
            shown += row()?.takeIf { it.itemView.isShown }?.binding?.subtitle?.text?.toString() ?: break
        }
        assertEquals(actions.reversed(), shown)
    }
}
