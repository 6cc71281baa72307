package app.widget

import android.content.Intent
import android.net.Uri
import com.bradanix.contacts.invitations.presentation.views.InviteContactsFragment
import com.bradanix.list.presentation.manage.ManageGuardiansFragment
import com.obromex.guardians.troubleshoot.help.presentation.TroubleshootFragment
import androidx.core.content.pm.ShortcutManagerCompat
import com.bradanix.home.presentation.views.EmergencyCountdownFragment
import app.start.currentScreen
import app.start.idleUntil
import com.bradanix.home.presentation.views.HomeFragment
import com.bradanix.home.presentation.views.SignedInHome
import com.bradanix.home.presentation.views.startHome
import com.obromex.guardians.GuardiansApp
import com.obromex.guardians.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The watch-over-me and SOS shortcuts, from the app's start: home publishes them for Ann (Bob is her
 * guardian), and each one's link, which the launcher opens in home, starts its job there. The
 * other pages of a guardians://page/ link open their screens the same way (app_features and actions
 * in AppFeaturesTest and ActionsFeedTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class ShortcutsTest : SignedInHome() {

    private val app = RuntimeEnvironment.getApplication()

    init {
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
    }

    /** Home opens and publishes the shortcuts; the one named [label] is opened as the launcher opens it. */
    private fun openShortcut(label: String): HomeActivity {
        openHome()
        // Home publishes them once the guardians are fetched.
        idleUntil { ShortcutManagerCompat.getDynamicShortcuts(app).size == 2 }
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app)
        assertEquals(listOf("Watch over me", "Emergency SOS"), shortcuts.map { it.shortLabel.toString() })
        val intent = Intent(shortcuts.single { it.shortLabel == label }.intent)
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return startHome(intent)
    }

    @Test
    fun `the watch-over-me shortcut starts sharing with the guardians`() {
        openShortcut("Watch over me")
        idleUntil(15000) { backend.relations(backend.user(annId)).all == 1 }
        assertEquals(1, backend.relations(backend.user(annId)).all)
    }

    @Test
    fun `the SOS shortcut opens the SOS countdown`() {
        val activity = openShortcut("Emergency SOS")
        val countdown = { activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<EmergencyCountdownFragment>().firstOrNull() }
        idleUntil(8000) { countdown() != null }
        assertTrue(countdown() != null)
    }

    @Test
    fun `the invite, manage-guardians and get-help links open their screens from the app's start`() {
        for ((page, screen) in listOf("invite_guardians" to InviteContactsFragment::class,
            "manage_guardians" to ManageGuardiansFragment::class, "get_help" to TroubleshootFragment::class)) {
            val activity = openHome(Intent(Intent.ACTION_VIEW, Uri.parse("guardians://page/$page")))
            idleUntil(8000) { screen.isInstance(activity.currentScreen()) && activity.currentScreen()!!.view?.isShown == true }
            assertTrue("$page: ${activity.currentScreen()}", screen.isInstance(activity.currentScreen()))
        }
    }
}
