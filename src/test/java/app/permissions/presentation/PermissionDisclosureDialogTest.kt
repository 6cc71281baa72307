/*
 * Shows the location disclosure dialog in a bare activity and checks its title text. Then it
 * clicks the action button and expects the continue callback to have run exactly once and the
 * dialog to be gone from the fragment manager.
 */
package app.permissions.presentation

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bradanix.permissions.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionDisclosureDialogTest {

    @Test
    fun `the disclosure tells why location is needed and continue runs the request`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var continued = 0
        PermissionDisclosureDialog().apply { onContinueClick = { continued++ } }
            .show(activity.supportFragmentManager, "location_permission_disclosure_dialog")
        // Idling the main looper runs the pending show transaction; without it the lookup by tag
        // finds nothing.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("location_permission_disclosure_dialog")!!
        val view = dialog.requireView()

        assertEquals("Location in the background", view.findViewById<TextView>(R.id.title_text_view)!!.text.toString())
        view.findViewById<TextView>(R.id.action_button)!!.performClick()
        // The dismissal after the click is queued as well, and idling again lets it complete
        // before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, continued)
        assertNull(activity.supportFragmentManager.findFragmentByTag("location_permission_disclosure_dialog"))
    }
}
