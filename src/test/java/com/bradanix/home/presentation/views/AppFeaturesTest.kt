/*
 * Opens home through a VIEW intent carrying the app_features link and waits until the app-features
 * list has bound its first row. It checks the item count and the texts on screen, then taps the
 * first item's button and waits for the invite-contacts screen.
 */
package com.bradanix.home.presentation.views

import app.start.tap
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.guardians.troubleshoot.appfeatures.AppFeaturesAdapter
import app.guardians.troubleshoot.appfeatures.AppFeaturesFragment
import app.start.currentScreen
import app.start.idleUntil
import app.start.visibleTexts
import com.bradanix.contacts.invitations.presentation.views.InviteContactsFragment
import com.obromex.guardians.GuardiansApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app-features screen, opened by the app_features link (guardians://page/app_features). */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class AppFeaturesTest : SignedInHome() {

    @Test
    fun `the app_features link lists the features, and the invite item opens invite contacts`() {
        val activity = openHome(Intent(Intent.ACTION_VIEW, Uri.parse("guardians://page/app_features")))

        // This is a lambda rather than a value, so each call finds the list on whatever screen is
        // current. It gives null until the app-features fragment and its view exist.
        val items = { (activity.currentScreen() as? AppFeaturesFragment)?.view?.findViewById<RecyclerView>(
            com.obromex.guardians.troubleshoot.R.id.app_features_items_recycler_view) }
        idleUntil(8000) { items()?.findViewHolderForAdapterPosition(0) != null }
        // The adapter holds four items; position 0 is the invite item tapped below.
        assertEquals(4, items()!!.adapter!!.itemCount)
        assertTrue(activity.visibleTexts().containsAll(listOf("App features", "Invite guardians", "Invite")))

        (items()!!.findViewHolderForAdapterPosition(0) as AppFeaturesAdapter.ViewHolder).binding.button.tap()
        idleUntil(8000) { activity.currentScreen() is InviteContactsFragment }
    }
}
