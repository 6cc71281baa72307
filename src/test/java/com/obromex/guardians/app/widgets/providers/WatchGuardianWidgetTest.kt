package com.obromex.guardians.app.widgets.providers

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.guardians.accepted.sheet.AcceptedGuardianSheet
import app.start.currentScreen
import app.start.idleUntil
import app.start.tap
import com.obromex.guardians.app.widgets.presentation.SelectGuardianActivity
import com.bradanix.home.presentation.views.HomeFragment
import com.bradanix.home.presentation.views.SignedInHome
import com.bradanix.home.presentation.views.startHome
import com.obromex.guardians.GuardiansApp
import com.obromex.guardians.app.widgets.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Fix

/** The shown view whose parent holds a text view reading [text]: a list row. */
private fun View.findViewWithText(text: String): View? =
    ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        .firstOrNull { it.isShown }?.parent as? View

/**
 * The watch-guardian widget, from the app's start: Ann (signed in, home opened once) picks Bob on
 * the widget's select-guardian screen; the widget shows him, and its tap opens his sheet on home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class WatchGuardianWidgetTest : SignedInHome() {

    private val app = RuntimeEnvironment.getApplication()

    init {
        client.call("POST", "/v0/profile", bob, mapOf("name" to "Bob"))
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        backend.setSharingAll(backend.user(bobId), true)
        backend.sendLocation(backend.user(bobId), Fix(51.5025, -0.12, 8.0, 0))
    }

    @Test
    fun `the widget shows the chosen guardian, and its tap opens the guardian's sheet`() {
        openHome().finish()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgets.createWidget(WatchGuardianProviderWidget::class.java, R.layout.layout_widget_watch_guardian)
        // The host opens the widget's configuration, where Ann picks Bob; the widget updates.
        val select = Robolectric.buildActivity(SelectGuardianActivity::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup()
        val row = { select.get().window.decorView.findViewWithText("Bob") }
        idleUntil { row() != null }
        row()!!.tap()
        assertEquals(Activity.RESULT_OK, shadowOf(select.get()).resultCode)
        assertTrue(select.get().isFinishing)
        val name = { widgets.getViewFor(widgetId).findViewById<TextView>(R.id.guardian_name)!!.text.toString() }
        idleUntil { name() == "Bob" }
        assertEquals("Bob", name())

        // The launcher hosts the widget's view: a tap sends its intent, which opens home.
        widgets.getViewFor(widgetId).findViewById<View>(R.id.watch_guardian_container)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity!!
        val home = startHome(opened).currentScreen() as HomeFragment
        val sheet = { home.childFragmentManager.findFragmentByTag("guardian_sheet") as? DialogFragment }
        val guardianName = { sheet()?.view?.findViewById<TextView>(com.bradanix.list.R.id.guardian_name_text)?.text?.toString() }
        idleUntil(15000) { guardianName() == "Bob" }
        assertTrue(sheet() is AcceptedGuardianSheet)
        assertEquals("Bob", guardianName())
    }
}
