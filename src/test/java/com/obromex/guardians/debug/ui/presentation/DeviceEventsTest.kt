package com.obromex.guardians.debug.ui.presentation

import android.content.Intent
import app.guardians.events.LogEvent
import app.start.idleUntil
import app.start.visibleTexts
import com.obromex.guardians.GuardiansApp
import guardians.remotereports.AlreTra
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The device events screen, started as the profile's debug button names it (the button never
 * shows: nothing sets the flag it follows, README): it lists the stored events with their tag and
 * time, and an event stored while it shows joins the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class DeviceEventsTest {

    @Test
    fun `the screen lists the stored events`() {
        val events = AlreTra.eventSender.value
        runBlocking { events.insert(LogEvent(tag = "Sync", message = "location sent", timestamp = 1_700_000_000_000)) }
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), "com.obromex.guardians.debug.ui.presentation.DeviceEventsActivity")
        val screen = Robolectric.buildActivity(DeviceEventsActivity::class.java, intent).setup().get()
        idleUntil { "location sent" in screen.visibleTexts() }
        assertTrue(screen.visibleTexts().containsAll(listOf("Sync", "location sent")))
        assertTrue(screen.visibleTexts().any { it.endsWith("14-11-2023") })

        runBlocking { events.insert(LogEvent(tag = "Geofence", message = "arrived home")) }
        idleUntil { "arrived home" in screen.visibleTexts() }
        assertTrue("arrived home" in screen.visibleTexts())
    }
}
