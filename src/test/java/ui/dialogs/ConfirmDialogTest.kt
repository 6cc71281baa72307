/*
 * Renders ConfirmDialog inside a Robolectric activity. It checks that the message and both button
 * labels come from the arguments given to newInstance. It then checks that pressing the primary
 * button runs only the confirm callback and removes the dialog from the fragment manager.
 */
package ui.dialogs

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bradanix.presentation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    @Test
    fun `the dialog shows its arguments and confirm runs the confirm action`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val actions = mutableListOf<String>()
        ConfirmDialog.newInstance(
            "Stop sharing your location?", "Stop", "Keep sharing",
            onConfirmClick = { actions += "confirm" },
            onCancelClick = { actions += "cancel" }
        ).show(activity.supportFragmentManager, "confirm")
        // show commits its fragment transaction asynchronously, so the main looper is drained
        // first; without this, findFragmentByTag would not yet find the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("confirm") as ConfirmDialog
        val view = dialog.requireView()
        // The !! fails the test at once if the inflated layout has no view with that id.
        fun textOf(id: Int) = view.findViewById<TextView>(id)!!.text.toString()

        assertEquals("Stop sharing your location?", textOf(R.id.message))
        assertEquals("Stop", textOf(R.id.primary_button))
        assertEquals("Keep sharing", textOf(R.id.secondary_button))

        view.findViewById<TextView>(R.id.primary_button)!!.performClick()
        // dismiss also commits asynchronously, so the looper is drained again before checking that
        // the tag no longer resolves.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("confirm"), actions)
        assertNull(activity.supportFragmentManager.findFragmentByTag("confirm"))
    }
}
