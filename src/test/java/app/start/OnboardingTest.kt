/*
 * Checks the first screens a new user sees: after the splash, the getting-started screen with its
 * button and English language link, then the carousel. Both waits are fixed one-second idleFor
 * calls rather than conditions, so the splash delay and each navigation must finish within them.
 */
package app.start

import com.obromex.guardians.GuardiansApp
import com.bradanix.onboarding.presentation.GettingStartedFragment
import com.bradanix.onboarding.presentation.OnBoardingFragment
import com.obromex.guardians.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class OnboardingTest {

    @Test
    fun `a new user goes from splash through dispatch to getting started, then to the carousel`() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleFor(1000)
        assertTrue(activity.currentScreen() is GettingStartedFragment)
        val texts = activity.visibleTexts()
        assertTrue(texts.toString(), texts.contains("Get started"))
        assertTrue(texts.toString(), texts.any { it.startsWith("App language: English") })

        // performClick skips the shown, enabled and bounds checks that tap() in Screens.kt makes.
        activity.findViewById<android.view.View>(com.bradanix.onboarding.R.id.action_button)!!.performClick()
        idleFor(1000)
        assertTrue(activity.currentScreen() is OnBoardingFragment)
        assertTrue(activity.visibleTexts().toString(), activity.visibleTexts().contains("Invite guardians"))
    }
}
