package com.bradanix.home.presentation.views

import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.places.troubleshoot.TroubleshootAdapter.TroubleshootViewHolder
import app.start.currentScreen
import app.start.idleUntil
import app.start.visibleTexts
import com.obromex.guardians.GuardiansApp
import com.obromex.guardians.troubleshoot.help.presentation.TroubleshootFragment
import host.playservices.LocationHost
import host.playservices.MapsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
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
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, false)
        LocationHost.deliver(app, LocationHost.fix(51.5, -0.12))
        idleUntil(8000) { MapsHost.lastMap!!.markers.size == 1 }
        MapsHost.lastMap!!.clickMarker(MapsHost.lastMap!!.markers.single())
        val getHelp = { (activity.currentScreen() as? HomeFragment)?.childFragmentManager?.findFragmentByTag("user_info_sheet")
            ?.view?.findViewById<View>(com.bradanix.home.R.id.get_help_button) }
        idleUntil(8000) { getHelp()?.isShown == true }
        getHelp()!!.performClick()

        val items = { (activity.currentScreen() as? TroubleshootFragment)?.view?.findViewById<RecyclerView>(
            com.obromex.guardians.troubleshoot.R.id.troubleshoot_items_recycler_view) }
        idleUntil(8000) { items()?.findViewHolderForAdapterPosition(0) != null }
        val list = items()!!
        assertEquals(8, list.adapter!!.itemCount)
        assertTrue(activity.visibleTexts().containsAll(listOf("Get help", "Battery optimization", "Turn off")))

        while (shadowOf(activity).nextStartedActivity != null) Unit
        (list.findViewHolderForAdapterPosition(0) as TroubleshootViewHolder).binding.button.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)
    }
}
