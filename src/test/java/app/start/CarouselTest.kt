/*
 * Walks a fresh start from the getting-started screen through the four onboarding carousel pages,
 * and checks that the last forward tap requests navigation to sign-up while no user is signed in.
 * The carousel view model's navigation events are gathered into a list, so the test checks the
 * requested destination rather than whichever screen follows.
 */
package app.start

import com.obromex.guardians.GuardiansApp
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.nav.fragment.NavCommand
import auth.session.model.AuthState
import com.bradanix.onboarding.R
import com.bradanix.onboarding.presentation.GettingStartedFragment
import com.bradanix.onboarding.presentation.OnBoardingFragment
import com.obromex.guardians.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import auth.session.api.SessionReader
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class CarouselTest {

    @Test
    fun `the carousel's last page leads to the sign-up screen`() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { activity.currentScreen() is GettingStartedFragment }
        activity.findViewById<View>(R.id.action_button)!!.performClick()
        idleUntil { activity.currentScreen() is OnBoardingFragment }
        val carousel = activity.currentScreen() as OnBoardingFragment
        val commands = mutableListOf<NavCommand>()
        // Unconfined runs each collection step at once in the emitting thread; subscribing here,
        // before the first forward tap, lets the list record what those taps emit.
        carousel.viewModel.navigationEvents.onEach { commands += it }
            .launchIn(CoroutineScope(Dispatchers.Unconfined))

        val titles = listOf("Invite guardians", "Safety features", "Emergency SOS", "Not just location")
        // Each page must show its title before its forward button is tapped; on failure the
        // assertion message prints every visible text.
        titles.forEach { title ->
            idleUntil { activity.visibleTexts().contains(title) }
            assertTrue(activity.visibleTexts().toString(), activity.visibleTexts().contains(title))
            activity.findViewById<View>(R.id.forward_button)!!.performClick()
        }
        idleUntil { commands.isNotEmpty() }

        // Exactly one command is expected, and one that is not NavigateTo fails the cast.
        assertEquals(listOf(R.id.action_on_boarding_carousel_screen_to_sign_up_screen),
            commands.map { (it as NavCommand.NavigateTo).destinationId })
        // The session reader comes from Koin's global container: finishing the carousel must leave
        // the user unauthenticated.
        val session = runBlocking { GlobalContext.get().get<SessionReader>().execute(Unit) }
        assertEquals(AuthState.UN_AUTHENTICATED, session.getOrNull()?.state)
    }
}
