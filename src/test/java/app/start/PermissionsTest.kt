/*
 * Tests the permissions screen for a user whose session is AUTHENTICATED_NEW_USER, covering what
 * it lists and sends, the order of the system's requests, the disclosure surviving a recreate, and
 * the route to app settings after a denial. Each test writes that state through SessionStateWriter
 * before building HomeActivity, so dispatch lands on RequestPermissionsFragment. The session state
 * read at construction is written back in @After, which also shuts the gRPC channel down. System
 * dialogs are DexterActivity intents taken from the shadow application's started-activity queue
 * and built by hand. Answers reach them through onRequestPermissionsResult.
 */
package app.start

import com.obromex.guardians.GuardiansApp
import app.client.channel.ChannelProvider
import app.location.LocationStatus
import app.prefs.PreferencesFactory
import auth.session.api.SessionReader
import auth.session.api.SessionStateWriter
import auth.session.model.AuthState
import com.bradanix.permissions.presentation.RequestPermissionsFragment
import com.obromex.guardians.home.HomeActivity
import kotlinx.coroutines.runBlocking
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.karumi.dexter.DexterActivity
import com.bradanix.permissions.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import app.guardian.stream.GuardianSendStream
import core.result.Result
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class PermissionsTest {

    // Harmony keeps its preferences in memory across the tests of one sandbox: the session state
    // goes back to what it was, so the tests after this one start as a new user.
    private val before = runBlocking { GlobalContext.get().get<SessionReader>().execute(Unit) }.getOrNull()?.state

    @After
    fun restoreSession() {
        // The state is written back only when the read at construction gave one.
        before?.let { runBlocking { GlobalContext.get().get<SessionStateWriter>().execute(it) } }
        // The signed-in app's gRPC calls end with its process on a phone; here the next test's app reaches the same port.
        GlobalContext.get().get<ChannelProvider>().getChannel().shutdownNow()
    }

    @Test
    fun `the permissions screen asks for what it lists and moves on when granted`() {
        // The location statuses the screen sends through the send stream, recorded.
        val locationRequests = mutableListOf<LocationStatus>()
        val stream = GlobalContext.get().get<GuardianSendStream>()
        // The replacement delegates every member to the stream Koin already held and overrides
        // only requestLocation. That override returns Success with the same event and records it.
        // Because it is registered as a single, the screen's later lookups receive this
        // replacement.
        loadKoinModules(module { single<GuardianSendStream> { object : GuardianSendStream by stream {
            override suspend fun requestLocation(event: LocationStatus) = Result.Success(event).also { locationRequests += event }
        } } })
        // A new user who has just signed up: dispatch sends them to the permissions screen.
        runBlocking { GlobalContext.get().get<SessionStateWriter>().execute(AuthState.AUTHENTICATED_NEW_USER) }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { activity.currentScreen() is RequestPermissionsFragment }
        assertTrue(activity.currentScreen() is RequestPermissionsFragment)
        val texts = activity.visibleTexts()
        listOf("Contacts", "Location", "Phone state").forEach { assertTrue(texts.toString(), texts.contains(it)) }
        // The screen sends exactly one status, Pending, before anything is granted. A second send,
        // or any other status, fails this assertion.
        assertEquals(listOf(LocationStatus.Pending), locationRequests)

        // allowPermissions grants all four permissions in the shadow application before it taps
        // continue and the disclosure's action. As a result, no system dialog has to be answered
        // here.
        activity.allowPermissions()

        // Dispatch sends a new user without invitations on to invite their guardians.
        idleUntil { activity.currentScreen()?.javaClass?.simpleName == "InviteContactsFragment" }
        // The class is compared by simple name because it is not imported into this test.
        assertEquals("InviteContactsFragment", activity.currentScreen()?.javaClass?.simpleName)
        val session = runBlocking { GlobalContext.get().get<SessionReader>().execute(Unit) }
        // Leaving the permissions screen also moves the stored session from AUTHENTICATED_NEW_USER
        // to AUTHENTICATED.
        assertEquals(AuthState.AUTHENTICATED, session.getOrNull()?.state)
    }

    @Test
    fun `a new user is asked for location, contacts and phone state, then for background location, each declared`() {
        val app = RuntimeEnvironment.getApplication()
        // Battery optimization is marked as already ignored for the app, as allowPermissions also
        // does, so the user answers nothing for it.
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        runBlocking { GlobalContext.get().get<SessionStateWriter>().execute(AuthState.AUTHENTICATED_NEW_USER) }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { activity.currentScreen() is RequestPermissionsFragment }
        // These are the manifest's declared permissions, checked at the end against every
        // permission the system was asked for. The !! fails if the manifest declares none.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()

        /** The system's permission dialog (Dexter's activity) asks; the user allows. */
        fun systemAsks(): List<String> {
            // The helper waits for the next started activity and builds it as a DexterActivity. It
            // then waits for that activity's request, grants the names in the shadow application
            // and delivers an all-granted result. It returns the names in the order the request
            // gave them.
            idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            val dialog = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            idleUntil { shadowOf(dialog).lastRequestedPermission != null }
            val request = shadowOf(dialog).lastRequestedPermission
            // The grant is recorded in the shadow application, and systemGrants adds coarse
            // location whenever fine location is asked for. Later permission checks then find the
            // permissions held, which the result callback alone would not provide.
            systemGrants(*request.requestedPermissions)
            dialog.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            return request.requestedPermissions.toList()
        }

        // First run: the disclosure of background location comes before the system asks.
        activity.findViewById<View>(R.id.continue_button)!!.tap()
        // The lambda searches two levels of child fragment managers below the activity's fragments
        // for the tag. It returns that fragment's view or null, and it runs again on every poll,
        // so it sees a dialog added later.
        val disclosure = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.firstOrNull { it.tag == "location_permission_disclosure_dialog" }?.view }
        idleUntil { disclosure() != null }
        disclosure()!!.findViewById<View>(R.id.action_button)!!.tap()
        val first = systemAsks()
        // The first request is compared as a set, so the order in which Dexter lists the three
        // permissions does not matter.
        assertEquals(setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE), first.toSet())
        // Location granted: background location follows, alone.
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), systemAsks())
        // Every permission requested across both rounds, including background location, must be
        // declared in the manifest.
        assertTrue(declared.containsAll(first + Manifest.permission.ACCESS_BACKGROUND_LOCATION))
    }

    @Test
    fun `continue on the disclosure still leads to the system's request after the screen is made again`() {
        val app = RuntimeEnvironment.getApplication()
        // Clearing permissions_prefs makes this behave as a first run, on which the disclosure
        // comes before the system's request. Without this, a flag left by an earlier test in the
        // sandbox could skip the disclosure.
        GlobalContext.get().get<PreferencesFactory>().getPreferences("permissions_prefs").edit().clear().commit()
        runBlocking { GlobalContext.get().get<SessionStateWriter>().execute(AuthState.AUTHENTICATED_NEW_USER) }
        // The test keeps the ActivityController so it can call recreate. Every screen.get(),
        // including the one inside the lambda below, returns the current activity.
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idleUntil { screen.get().currentScreen() is RequestPermissionsFragment }
        screen.get().findViewById<View>(R.id.continue_button)!!.tap()
        val disclosure = { screen.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.firstOrNull { it.tag == "location_permission_disclosure_dialog" }?.view }
        idleUntil { disclosure() != null }

        // A rotation makes the activity, its screen and the disclosure again.
        screen.recreate()
        // The disclosure is looked up again in the recreated activity's fragments. The tap below
        // must be answered by the new instances.
        idleUntil { disclosure() != null }
        disclosure()!!.findViewById<View>(R.id.action_button)!!.tap()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val ask = shadowOf(app).nextStartedActivity
        // The tap on the recreated disclosure must still start Dexter's activity. Otherwise the
        // request would be lost along with the old screen.
        assertEquals(DexterActivity::class.java.name, ask?.component?.className)
        // The system's dialog asks for location and the user denies, so no request stays open.
        val dialog = Robolectric.buildActivity(DexterActivity::class.java, ask).setup().get()
        idleUntil { shadowOf(dialog).lastRequestedPermission != null }
        val request = shadowOf(dialog).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        dialog.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
    }

    @Test
    fun `permissions the system no longer asks for are offered in the app's settings`() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<SessionStateWriter>().execute(AuthState.AUTHENTICATED_NEW_USER) }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { activity.currentScreen() is RequestPermissionsFragment }
        activity.findViewById<View>(R.id.continue_button)!!.tap()
        // The lambda takes the tag, so the same lookup finds both the disclosure and the
        // permanently-denied sheet.
        val sheet = { tag: String -> activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.firstOrNull { it.tag == tag }?.view }
        // Either the disclosure or the system dialog may come first, depending on preferences left
        // by earlier tests. The safe calls on the next line tap the disclosure only when it is
        // present.
        idleUntil { sheet("location_permission_disclosure_dialog") != null || shadowOf(app).peekNextStartedActivity() != null }
        sheet("location_permission_disclosure_dialog")?.findViewById<View>(R.id.action_button)?.tap()

        // The system's dialog: the user denies, and the system won't ask again.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val dialog = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { shadowOf(dialog).lastRequestedPermission != null }
        val request = shadowOf(dialog).lastRequestedPermission
        dialog.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })

        // The button is looked up anew on every call, because the sheet appears only after the
        // denial has been handled.
        val open = { sheet("permanently_denied_permissions_dialog")?.findViewById<TextView>(com.bradanix.presentation.R.id.action_button) }
        idleUntil { open()?.isShown == true }
        assertEquals("Open settings", open()!!.text.toString())
        open()!!.tap()
        val settings = shadowOf(app).nextStartedActivity
        // The intent must open the app's own details page, with the package URI as its data.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
    }
}
