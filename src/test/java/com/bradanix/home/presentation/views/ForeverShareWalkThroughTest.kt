package com.bradanix.home.presentation.views

import android.view.View
import android.view.ViewGroup
import app.intro.prefs.IntroPreferences
import app.start.idleFor
import app.start.idleUntil
import app.start.tap
import app.start.currentScreen
import com.bradanix.home.R
import com.obromex.guardians.GuardiansApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home intro and the forever-share walk-through from home: Bob, whom Ann shares her location
 * with for ever, gets the tour over his bubble once the home intro is seen; a tap there ends it,
 * and it stays seen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class ForeverShareWalkThroughTest : SignedInHome() {

    @Test
    fun `a guardian shared with for ever gets the tour once and a tap on the target ends it`() {
        val intro = bobSharedWithForEver(introSeen = true)

        val decor = openHome().window.decorView as ViewGroup
        idleUntil(15000) { decor.findViewById<View>(R.id.finish_target) != null }
        decor.findViewById<View>(R.id.finish_target)!!.tap()

        idleUntil(5000) { intro.foreverShareUserIds.orEmpty().isNotEmpty() }
        assertEquals(setOf(bobId), intro.foreverShareUserIds)
        idleFor(3000)
        assertNull(decor.findViewById<View>(R.id.finish_target))
    }

    @Test
    fun `a fresh install shows the home intro over the share button, a tap ends it, then the walk-through shows over the guardian's bubble`() {
        val intro = bobSharedWithForEver(introSeen = false)

        val activity = openHome()
        val decor = activity.window.decorView as ViewGroup
        val home = activity.currentScreen() as HomeFragment
        val target = { decor.findViewById<View>(R.id.finish_target) }
        val at = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }.toList() }
        val share = home.binding.firstRowBinding.root
        idleUntil(15000) { target()?.let { at(it) == at(share) } == true }
        target()!!.tap()
        idleUntil(5000) { intro.isIntroShown }

        val bubble = { home.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        idleUntil(15000) { target()?.let { at(it) == bubble()?.let(at) } == true }
        assertEquals(at(bubble()!!), at(target()!!))
        assertEquals(false, home.viewModel.stateHolder.stateFlowFor(app.effect.GuardiansViewState::class).value.shouldShowWalkThrough)
    }

    /**
     * Ann shares with Bob for ever (her invitation, which he accepted); the intro prefs, which carry
     * over between tests, as a fresh install leaves them or with the home intro seen.
     */
    private fun bobSharedWithForEver(introSeen: Boolean): IntroPreferences {
        client.call("POST", "/v0/profile", bob, mapOf("name" to "Bob"))
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to true))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        return GlobalContext.get().get<IntroPreferences>().apply {
            isFirstLaunch = !introSeen
            isIntroShown = introSeen
            foreverShareUserIds = emptySet()
        }
    }
}
