package com.bradanix.home.presentation.views

import android.view.View
import android.view.ViewGroup
import app.intro.prefs.IntroPreferences
import app.start.idleFor
import app.start.idleUntil
import app.start.tap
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
 * The forever-share walk-through from home: Bob, whom Ann shares her location with for ever (the
 * home intro already seen), gets the tour over his bubble; a tap there ends it, and it stays seen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class ForeverShareWalkThroughTest : SignedInHome() {

    @Test
    fun `a guardian shared with for ever gets the tour once and a tap on the target ends it`() {
        client.call("POST", "/v0/profile", bob, mapOf("name" to "Bob"))
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to true))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        val intro = GlobalContext.get().get<IntroPreferences>()
        intro.isFirstLaunch = false
        intro.isIntroShown = true
        intro.foreverShareUserIds = emptySet()

        val decor = openHome().window.decorView as ViewGroup
        idleUntil(15000) { decor.findViewById<View>(R.id.finish_target) != null }
        decor.findViewById<View>(R.id.finish_target)!!.tap()

        idleUntil(5000) { intro.foreverShareUserIds.orEmpty().isNotEmpty() }
        assertEquals(setOf(bobId), intro.foreverShareUserIds)
        idleFor(3000)
        assertNull(decor.findViewById<View>(R.id.finish_target))
    }
}
