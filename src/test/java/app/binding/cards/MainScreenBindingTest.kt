/*
 * Inflates MainScreenBinding with a bare activity's inflater and checks that it is a
 * HomeLocationSharingBinding. Once its pending bindings run, its title and subtitle variables must
 * appear as the title texts of its first and third row bindings.
 */
package app.binding.cards

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenBindingTest {

    @Test
    fun `the home screen inflates to its binding and the sharing rows show their texts`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = MainScreenBinding.inflate(activity.layoutInflater, null, false)
        assertTrue(binding is HomeLocationSharingBinding)

        binding.setTitle("Share location")
        binding.setSubtitle("Stop sharing")
        // Data binding applies variables lazily, and without this call the rows would not show the
        // values set above yet.
        binding.executePendingBindings()

        assertEquals("Share location", binding.firstRowBinding.titleView.text.toString())
        assertEquals("Stop sharing", binding.thirdRowBinding.titleView.text.toString())
    }
}
