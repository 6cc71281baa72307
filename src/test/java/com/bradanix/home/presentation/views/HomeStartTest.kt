/*
 * Drives home's start end to end under Robolectric against the in-process backend that
 * SignedInHome starts. Each test arranges backend, device or Koin state, opens home with openHome,
 * and lets the looper run until an effect can be observed. It then checks that effect on the
 * backend, in WorkManager, on the activity-recognition host, in the view tree or on Play's fake
 * update manager. Fixes enter only through LocationHost.deliver, so a test that expects a fix to
 * reach the backend first waits for home to hold an active location request.
 */
package com.bradanix.home.presentation.views

import android.Manifest
import android.media.AudioManager
import android.provider.Settings
import com.bradanix.api.sharing.v1.model.PresenceInfo
import com.bradanix.api.sharing.v1.model.RingMode
import host.android.phoneState
import androidx.work.WorkInfo
import androidx.work.WorkManager
import android.view.View
import app.effect.GuardiansViewState
import android.app.AlertDialog as PlatformDialog
import androidx.appcompat.app.AlertDialog
import app.place.model.PlaceEntity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertTrue
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.shadows.ShadowDialog
import geofencing.data.local.PlacesLocalDataSource
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import app.start.currentScreen
import app.start.tap
import app.start.visibleTexts
import com.bradanix.presentation.R
import app.start.idleUntil
import com.obromex.guardians.GuardiansApp
import host.playservices.ActivityRecognitionHost
import host.playservices.LocationHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Home's own start (StartCoroutine) from the app's start: the location tracker sends the user's
 * fixes to the backend replacement, and once location is ready background location is scheduled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class HomeStartTest : SignedInHome() {
    /**
     * The Robolectric application that the GuardiansApp config creates; WorkManager, the system
     * services and the hosts are all reached through it.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clear() {
        // Requests from one test would otherwise still be active in the next, where
        // activeRequests().isNotEmpty() would hold before home had asked for anything.
        ActivityRecognitionHost.reset()
        // Waiting on the cancel's result before the next test keeps leftover unique work out of
        // that test's ENQUEUED filters.
        WorkManager.getInstance(app).cancelAllWork().result.get()
    }

    @Test
    fun `home's start sends the user's fixes to the guardians' backend, with her presence that Bob reads`() {
        // Ann invites Bob's number and Bob accepts, which links them, so Bob's statuses carry an
        // entry for Ann.
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        // With sharing on for all of Ann's relations, her fixes reach Bob's statuses as well as
        // her own record.
        backend.setSharingAll(backend.user(annId), true)
        // Battery 42 and charging, together with the silent ringer below, are the values the
        // presence must carry back.
        phoneState(app, batteryPercent = 42, charging = true)
        app.getSystemService(AudioManager::class.java)!!.ringerMode = AudioManager.RINGER_MODE_SILENT
        openHome()
        // The fix is delivered only once home holds a request, which is what its tracker registers
        // with.
        idleUntil(15000) { LocationHost.activeRequests() > 0 }
        LocationHost.deliver(app, LocationHost.fix(51.5, -0.12))
        idleUntil(15000) { backend.user(annId).lastFix != null }
        assertEquals(51.5, backend.user(annId).lastFix!!.latitude, 1e-6)

        // Bob's status of Ann: her next fix, with her battery, charging and ringer.
        LocationHost.deliver(app, LocationHost.fix(51.51, -0.12))
        // Matching on latitude 51.51 keeps the earlier 51.5 fix, already in Bob's statuses, from
        // ending the wait.
        val seen = { backend.statuses(backend.user(bobId))[annId]?.fix?.takeIf { it.latitude == 51.51 } }
        idleUntil(15000) { seen() != null }
        // The status carries the presence as bytes, which the protobuf parseFrom turns back into
        // PresenceInfo.
        val presence = PresenceInfo.parseFrom(seen()!!.presence)
        // Pairing level and charging checks both in one assertion, here 42f to true.
        assertEquals(42f to true, presence.power.battery.let { it.level to it.charging })
        assertEquals(RingMode.Mode.SILENT, presence.phoneState.ringMode.mode)
    }

    @Test
    fun `once location is ready the one-time and periodic updates and the activity transitions are scheduled`() {
        // Activity recognition, which the user allowed in the system's settings.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // The signed-in fixture grants the other permissions and lifts battery optimizations, so
        // the periodic update is allowed.
        openHome()
        idleUntil(15000) { ActivityRecognitionHost.activeRequests().isNotEmpty() }
        // Exactly one transition request is expected, so a second registration at start fails the
        // test.
        assertEquals(1, ActivityRecognitionHost.activeRequests().size)
        val periodic = WorkManager.getInstance(app).getWorkInfosForUniqueWork("periodic_location_update").get()
        // Only ENQUEUED entries are kept, so a cancelled or finished run under the same unique
        // name is ignored while exactly one live periodic job is required.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), periodic.map { it.state }.filter { it == WorkInfo.State.ENQUEUED })
        // The last info is taken because a unique name can hold several entries, and the latest is
        // the one that stays scheduled.
        assertEquals(WorkInfo.State.ENQUEUED,
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("single_location_update").get().last().state)
    }

    @Test
    fun `with battery optimizations on, location ready asks the system to lift them and schedules no periodic update`() {
        // With false, PowerManager reports the app as not ignoring battery optimizations.
        val activity = openHome(batteryOptimizationsLifted = false)
        idleUntil(15000) { shadowOf(activity).peekNextStartedActivity()?.action == Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS }
        // This waits for the location-ready step to have run, so the empty result below cannot
        // pass only because that step has not happened yet.
        idleUntil(15000) { ActivityRecognitionHost.activeRequests().isNotEmpty() }
        assertEquals(emptyList<WorkInfo.State>(), WorkManager.getInstance(app).getWorkInfosForUniqueWork("periodic_location_update").get()
            .map { it.state }.filter { it == WorkInfo.State.ENQUEUED })
    }

    @Test
    fun `watch over me started shows the sharing banner, whose icon closes it`() {
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        val activity = openHome()
        val home = activity.currentScreen() as HomeFragment
        // Share needs a loaded, non-empty guardians list as well as an active location request
        // before its tap does anything.
        idleUntil(15000) { LocationHost.activeRequests() > 0 && home.viewModel.stateHolder
            .stateFlowFor(GuardiansViewState::class).value.guardians.orEmpty().isNotEmpty() }
        LocationHost.deliver(app, LocationHost.fix(51.5, -0.12))
        // The first row is the share button.
        home.binding.firstRowBinding.root.tap()
        val banner = "Your guardians can see your location while you share it."
        idleUntil(15000) { banner in activity.visibleTexts() }
        // The icon inside the header banner is what closes it.
        home.binding.headerBanner.findViewById<View>(R.id.icon_view)!!.tap()
        idleUntil { banner !in activity.visibleTexts() }
    }

    @Test
    fun `a saved place that never reached the server is sent at home's start`() {
        // The place goes straight into local storage through Koin, never through the server;
        // runBlocking is needed because the insert is called from blocking test code.
        runBlocking { GlobalContext.get().get<PlacesLocalDataSource>()
            .insertPlaces(PlaceEntity(null, annId, 2, "Gym", 51.5, -0.12, "Bank", null, true, 50.0)) }
        openHome()
        idleUntil(15000) { backend.places(backend.user(annId)).isNotEmpty() }
        // Only the names of Ann's places on the backend are compared, so exactly one place, Gym,
        // must have been sent.
        assertEquals(listOf("Gym"), backend.places(backend.user(annId)).values.map { it["name"] })
    }

    @Test
    fun `an update Play offers is downloaded from home, and its dialog's restart installs it`() {
        // The fake reports an update with available version code 2.
        val play = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        // Rebinding AppUpdateManager in Koin hands home the fake instead of Play's real manager.
        loadKoinModules(module { single<AppUpdateManager> { play } })
        openHome()
        // The confirmation dialog shows that home started the update flow; the three calls that
        // follow play the user's consent and the download.
        idleUntil(15000) { play.isConfirmationDialogVisible }
        play.userAcceptsUpdate(); play.downloadStarts(); play.downloadCompletes()
        // Once the download completes, home is expected to show its own AlertDialog offering the
        // restart.
        idleUntil(15000) { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(PlatformDialog.BUTTON_POSITIVE).tap()
        // The fake shows its install splash screen once the update is completed, so this confirms
        // the positive button completed it.
        idleUntil { play.isInstallSplashScreenVisible }
        assertTrue(play.isInstallSplashScreenVisible)
    }
}
