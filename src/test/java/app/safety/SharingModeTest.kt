/*
 * Starts signed in through SignedInHome, links two accounts through backend calls, and opens home.
 * It then taps home's buttons and polls the safety mode use case from the global Koin until the
 * expected mode is kept.
 */
package app.safety

import app.start.tap
import app.safety.domain.SafetyMode
import app.safety.domain.SafetyModeUseCase
import com.obromex.guardians.GuardiansApp
import app.start.idleUntil
import arrow.core.Some
import com.bradanix.home.presentation.views.HomeFragment
import com.bradanix.home.presentation.views.SignedInHome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The safety mode the sharing chain (GuardianSafetyImpl) derives from the relations the sharing
 * calls return and keeps in the safety prefs, from home's buttons: sharing with all puts the app
 * in ACTIVE_INDEFINITE, an SOS in NOT_FEELING_SAFE, which outranks it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class SharingModeTest : SignedInHome() {

    /**
     * Reads the current mode through the app's global Koin as a blocking call, which idleUntil
     * repeats until it matches.
     */
    private fun mode() = runBlocking { GlobalContext.get().get<SafetyModeUseCase>().perform(Unit) }

    private fun home(): HomeFragment {
        // As ann, invites the number made from 7700900002 without forever sharing, and bob
        // accepts; home then has a guardian to show.
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        // The HomeFragment is the first child of the first fragment of the opened activity.
        val home = openHome().supportFragmentManager.fragments.first().childFragmentManager.fragments.first() as HomeFragment
        // Waits until the view model's state lists a guardian, so the buttons act on a loaded
        // list.
        idleUntil { home.viewModel.stateHolder.stateFlowFor(app.effect.GuardiansViewState::class).value.guardians.orEmpty().isNotEmpty() }
        return home
    }

    @Test
    fun `sharing with all is kept as the active mode`() {
        home().binding.firstRowBinding.root.tap()
        // Polls for at most 8000 ms; the assertion after it reports the actual mode if the
        // expected one never came.
        idleUntil(8000) { mode() == Some(SafetyMode.ACTIVE_INDEFINITE) }
        assertEquals(Some(SafetyMode.ACTIVE_INDEFINITE), mode())
    }

    @Test
    fun `an SOS while sharing with all is kept as the not-feeling-safe mode`() {
        val home = home()
        home.binding.firstRowBinding.root.tap()
        idleUntil(8000) { mode() == Some(SafetyMode.ACTIVE_INDEFINITE) }
        home.binding.includedListBinding.root.tap()
        // NOT_FEELING_SAFE must replace ACTIVE_INDEFINITE within 10000 ms.
        idleUntil(10000) { mode() == Some(SafetyMode.NOT_FEELING_SAFE) }
        assertEquals(Some(SafetyMode.NOT_FEELING_SAFE), mode())
    }
}
