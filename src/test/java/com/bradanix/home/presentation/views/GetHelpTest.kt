/*
 * Drives the Get-help flow from home. openGetHelp delivers a location fix, taps the user's own
 * marker, presses the user-info sheet's get-help button and returns the troubleshoot list.
 * openFeedback then taps the last item and returns a lookup for the feedback form. The tests check
 * the battery item's settings request, the bug-report email sent through the system chooser, and
 * the delete-account dialog refusing a wrong phone number. Recorded activity starts are drained
 * before each tap, so the start read afterwards is the one that tap caused.
 */
package com.bradanix.home.presentation.views

import app.start.tap
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.places.troubleshoot.TroubleshootAdapter.TroubleshootViewHolder
import app.start.currentScreen
import app.start.idleUntil
import app.start.visibleTexts
import com.bradanix.feedback.R
import com.obromex.guardians.GuardiansApp
import com.obromex.guardians.feedback.presentation.FeedbackFragment
import com.obromex.guardians.home.HomeActivity
import com.obromex.guardians.troubleshoot.help.presentation.TroubleshootFragment
import host.playservices.LocationHost
import host.playservices.MapsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Get-help screen, opened from the user-info sheet on home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class GetHelpTest : SignedInHome() {

    @Test
    fun `the user-info sheet's get-help button lists the troubleshoot items, and the battery item asks to stop optimizing`() {
        val activity = openHome()
        val app = RuntimeEnvironment.getApplication()
        // Marks the app as not exempt from battery optimization, the state in which the list is
        // expected to show the battery item with its Turn off button.
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, false)
        val list = openGetHelp(activity)
        assertEquals(8, list.adapter!!.itemCount)
        assertTrue(activity.visibleTexts().containsAll(listOf("Get help", "Battery optimization", "Turn off")))

        // Consumes every activity start recorded so far, so the one checked below is the one the
        // tap caused.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        (list.findViewHolderForAdapterPosition(0) as TroubleshootViewHolder).binding.button.tap()
        // peek waits without consuming the start; nextStartedActivity below then takes that same
        // intent.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun `the support item opens the feedback screen, which sends a written report to support by email`() {
        val activity = openHome()
        val app = RuntimeEnvironment.getApplication()
        val form = openFeedback(activity)

        // Selects subject index 3, whose label the email subject below is expected to carry.
        // Picking it is what brings up the text field awaited next.
        form()!!.findViewById<Spinner>(R.id.spinner_subject)!!.setSelection(3)
        idleUntil { form()!!.findViewById<View>(R.id.et_feedback)!!.isShown }
        assertTrue(activity.visibleTexts().containsAll(listOf("Report a bug", "Tell us more", "Send")))
        form()!!.findViewById<EditText>(R.id.et_feedback)!!.setText("The map stays grey")
        // The system's chooser, which the email goes through.
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        // Registers an activity with a filter for ACTION_CHOOSER, so the package manager can
        // resolve the chooser intent that the send button starts.
        shadowOf(app.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(app.packageManager).addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // This test reads starts from the application's shadow, so that queue is the one drained
        // here.
        while (shadowOf(app).nextStartedActivity != null) Unit
        form()!!.findViewById<View>(R.id.primary_button)!!.tap()

        idleUntil(8000) { shadowOf(app).peekNextStartedActivity() != null }
        // The started intent is the chooser; the email itself is its EXTRA_INTENT.
        val email = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Report a bug", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The map stays grey"))
    }

    @Test
    fun `delete account asks for the phone number, and a wrong one shows its error and keeps the account`() {
        val activity = openHome()
        val form = openFeedback(activity)
        // Subject index 6 is the one whose primary button opens the delete-account dialog.
        form()!!.findViewById<Spinner>(R.id.spinner_subject)!!.setSelection(6)
        idleUntil { form()!!.findViewById<View>(R.id.primary_button)!!.isShown }
        form()!!.findViewById<View>(R.id.primary_button)!!.tap()
        // Gives the newest dialog only while it is showing, and null otherwise.
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // Waits until the dialog's button has been laid out with a width before anything is typed.
        idleUntil { (dialog()?.findViewById<View>(R.id.primary_button)?.width ?: 0) > 0 }
        dialog()!!.findViewById<EditText>(R.id.phone_number_edit_text)!!.setText("7700900009")
        dialog()!!.findViewById<View>(R.id.primary_button)!!.tap()
        val error = dialog()!!.findViewById<TextView>(R.id.status_text)!!
        idleUntil { error.isShown }
        assertEquals("That isn't your account's phone number", error.text.toString())
        // Ann's user is still on the backend, so the wrong number deleted nothing.
        assertEquals(annId, backend.user(annId).id)
    }

    /** Get help's support item: the feedback screen, once its subjects are in. */
    private fun openFeedback(activity: HomeActivity): () -> View? {
        val list = openGetHelp(activity)
        // Position 7 is the last of the eight items. Scrolling binds its view holder, which could
        // otherwise be off screen and null.
        list.scrollToPosition(7)
        idleUntil { list.findViewHolderForAdapterPosition(7) != null }
        (list.findViewHolderForAdapterPosition(7) as TroubleshootViewHolder).binding.button.tap()
        // Returned as a lambda so callers find the form anew after each step.
        val form = { (activity.currentScreen() as? FeedbackFragment)?.view }
        // The spinner's adapter is set once the subjects have loaded, so selections made after
        // this land on real entries.
        idleUntil(8000) { form()?.findViewById<Spinner>(R.id.spinner_subject)?.adapter != null }
        return form
    }

    /** Home's user-info sheet (a tap on the user's marker), then its Get-help button: the items' list. */
    private fun openGetHelp(activity: HomeActivity): RecyclerView {
        val app = RuntimeEnvironment.getApplication()
        // One fix at 51.5, -0.12 gives the map the user's own marker; the single() below depends
        // on it being the only marker.
        LocationHost.deliver(app, LocationHost.fix(51.5, -0.12))
        idleUntil(8000) { MapsHost.lastMap!!.markers.size == 1 }
        MapsHost.lastMap!!.clickMarker(MapsHost.lastMap!!.markers.single())
        val getHelp = { (activity.currentScreen() as? HomeFragment)?.childFragmentManager?.findFragmentByTag("user_info_sheet")
            ?.view?.findViewById<View>(com.bradanix.home.R.id.get_help_button) }
        idleUntil(8000) { getHelp()?.isShown == true }
        getHelp()!!.tap()

        val items = { (activity.currentScreen() as? TroubleshootFragment)?.view?.findViewById<RecyclerView>(
            com.obromex.guardians.troubleshoot.R.id.troubleshoot_items_recycler_view) }
        idleUntil(8000) { items()?.findViewHolderForAdapterPosition(0) != null }
        return items()!!
    }
}
