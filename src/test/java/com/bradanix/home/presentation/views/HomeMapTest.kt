/*
 * Exercises home's map through the map that MapsHost records: markers, clusters, camera moves, map
 * type and saved places. Ann's position is fed by LocationHost and Bob's by the stub backend.
 * zoomedOut makes Bob a sharing guardian, opens home and gives Ann a fix at 51.5, -0.12. It then
 * waits for the camera to pass zoom 15 and pinches out to 12, where nearby users merge into one
 * cluster. clusterSheet builds on zoomedOut to open a cluster's list sheet. The activity field is
 * set by whichever test or helper opens home, and later lookups read screens from it.
 */
package com.bradanix.home.presentation.views

import app.start.tap
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.cards.GuardianCardBinding
import app.binding.cards.UserCardBinding
import com.obromex.guardians.GuardiansApp
import app.start.currentScreen
import app.start.idleUntil
import app.start.idleFor
import android.view.MotionEvent
import com.google.android.gms.maps.model.LatLng
import host.playservices.PushHost
import com.bradanix.profile.presentation.ProfileFragment
import com.bradanix.profile.presentation.onScreenRow
import com.obromex.guardians.places.presentation.SavedPlacesFragment
import com.obromex.guardians.home.HomeActivity
import com.google.android.gms.maps.GoogleMap
import app.geofence.domain.DeletePlace
import app.geofence.domain.GetLocalSavedPlaces
import app.geofence.domain.GetSavedPlaces
import host.playservices.GeofencingHost
import host.playservices.LocationHost
import host.playservices.MapsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Fix
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import maps.settings.MapSettingsPref

/** Home's map from the app's start: Ann and her guardian Bob, about 110 m apart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class HomeMapTest : SignedInHome() {

    @Test
    fun `two users close together show as one cluster with the collage, and a tap zooms in to both`() {
        // A lambda, so each use reads the map MapsHost holds at that moment.
        val map = { MapsHost.lastMap!! }
        // Bob at 51.501 is 0.001° of latitude, about 110 m, north of Ann at 51.5. At zoom 12 the
        // two merge.
        zoomedOut(51.501)
        // The bitmap of the only marker. It is null while the map has no markers or several.
        val collage = { (map().markers.singleOrNull()?.icon as? MapsHost.Icon)?.source as? Bitmap }
        // The pictures' circle (56 dp) in its 4 dp stroke (a single user's is 48 dp), the arrow
        // below it; the marker shows.
        idleUntil(8000) { collage()?.width == 60 }
        assertEquals(60, collage()?.width)
        // Taller than it is wide, because the arrow sits below the circle.
        assertTrue(collage()!!.height > 60)
        // An alpha of 1 means the marker is fully opaque.
        assertEquals(1f, map().markers.single().alpha)

        // Tapping the cluster zooms to 17, where the two users split into two markers.
        map().clickMarker(map().markers.single())
        idleUntil(8000) { map().markers.size == 2 && map().camera.zoom == 17f }
        // Latitudes are formatted to four places with Locale.ROOT, so the decimal separator is
        // always a dot. They are compared as a set because marker order is not fixed.
        assertEquals(setOf("51.5000", "51.5010"), map().markers.map { "%.4f".format(Locale.ROOT, it.position.latitude) }.toSet())
    }

    /**
     * Set by each test or helper that opens home.
     */
    private lateinit var activity: HomeActivity

    /** Home with Bob, sharing at [latitude], as Ann's guardian; the camera takes in both, then Ann pinches the map out. */
    private fun zoomedOut(latitude: Double) {
        // Ann invites the number Bob then accepts from, which makes Bob a guardian on her map.
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        // Bob shares and sends a fix at the given latitude, at the same longitude as Ann's later
        // fix.
        backend.setSharingAll(backend.user(bobId), true)
        backend.sendLocation(backend.user(bobId), Fix(latitude, -0.12, 8.0, 0))
        activity = openHome()
        val home = activity.currentScreen() as HomeFragment
        // Ann's fix is delivered only once Bob is on the map and the app holds an active location
        // request, so the fix reaches a registered request.
        idleUntil(15000) { home.viewModel.stateHolder.stateFlowFor(app.effect.GuardiansViewState::class).value.guardiansOnMap.orEmpty().isNotEmpty() && LocationHost.activeRequests() > 0 }
        LocationHost.deliver(RuntimeEnvironment.getApplication(), LocationHost.fix(51.5, -0.12))
        // The first fix brings the camera in past zoom 15, taking in both users, before the pinch.
        idleUntil(8000) { MapsHost.lastMap!!.camera.zoom > 15f }
        // Pinching out to zoom 12 is what merges the two users into one cluster.
        MapsHost.lastMap!!.pinchTo(12f)
    }

    /** Home with Bob about a metre from Ann: one cluster, tapped at street zoom; its sheet and rows. */
    private fun clusterSheet(): Pair<() -> ClusterItemsBottomSheet?, List<ViewDataBinding>> {
        // 51.50001 is 0.00001° of latitude, about a metre from Ann.
        zoomedOut(51.50001)
        val map = { MapsHost.lastMap!! }
        // A marker counts as the cluster only when it is the map's sole marker and its bitmap is
        // the 60-wide collage.
        val cluster = { map().markers.singleOrNull()?.takeIf { ((it.icon as? MapsHost.Icon)?.source as? Bitmap)?.width == 60 } }
        idleUntil(8000) { cluster() != null }
        map().clickMarker(cluster()!!)
        // About a metre apart, the two stay one cluster at street zoom, where a tap lists them.
        idleUntil(8000) { map().camera.zoom == 17f && cluster() != null }
        // The second tap, made at zoom 17, opens the list sheet instead of zooming further.
        map().clickMarker(cluster()!!)
        // The sheet is a child of the primary navigation fragment and is found by its type, not a
        // tag.
        val sheet = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<ClusterItemsBottomSheet>().singleOrNull() }
        val rows = { sheet()?.view?.findViewById<RecyclerView>(com.bradanix.home.R.id.items_recycler_view) }
        idleUntil(8000) { rows()?.childCount == 2 }
        // Returns the sheet lookup as a lambda, so callers can check its later dismissal. It also
        // returns both rows' bindings, with their pending bindings already executed.
        return sheet to (0 until 2).map { DataBindingUtil.getBinding<ViewDataBinding>(rows()!!.getChildAt(it))!!.also { card -> card.executePendingBindings() } }
    }

    @Test
    fun `a cluster tapped at street zoom lists its members, and a guardian's row moves the map to the guardian`() {
        val (sheet, cards) = clusterSheet()
        // One card is Ann's own user card. The other is Bob's guardian card, whose subtitle gives
        // his update time.
        assertEquals("Ann", cards.filterIsInstance<UserCardBinding>().single().nameView.text.toString())
        val guardian = cards.filterIsInstance<GuardianCardBinding>().single()
        assertTrue(guardian.subtitleView.text.startsWith("Updated"))

        guardian.root.tap()
        val map = MapsHost.lastMap!!
        // The guardian row closes the sheet and centres the camera on Bob's exact latitude. The
        // 0.0 delta below demands exact equality.
        idleUntil { sheet() == null && map.camera.target.latitude == 51.50001 }
        assertNull(sheet())
        assertEquals(51.50001, map.camera.target.latitude, 0.0)
    }

    /** The address line the geocoder gives for Ann's location. */
    private fun geocoderAddress() = shadowOf(GlobalContext.get().get<Geocoder>()).setFromLocation(listOf(Address(Locale.UK).apply {
        // Robolectric's shadow geocoder returns this address for any lookup, which fixes the
        // address the sheet shows.
        setAddressLine(0, "1 Parliament Street, London")
        latitude = 51.5; longitude = -0.12
    }))

    /** The user-info sheet's address, once it shows one. */
    private fun userInfoAddress(): String {
        // Looks the user-info sheet up by tag on each call. Its header text holds the address.
        val info = { (activity.currentScreen() as HomeFragment).childFragmentManager.findFragmentByTag("user_info_sheet")?.view?.findViewById<TextView>(com.bradanix.home.R.id.header_text) }
        // Waits for non-empty text, because the sheet can show before the geocoder's address
        // arrives.
        idleUntil(8000) { info()?.text?.isNotEmpty() == true }
        return info()?.text.toString()
    }

    @Test
    fun `tapping the user's own marker opens the user-info sheet with the geocoder's address of the user's location`() {
        // Set before home opens, so any lookup home makes already returns this address.
        geocoderAddress()
        activity = openHome()
        LocationHost.deliver(RuntimeEnvironment.getApplication(), LocationHost.fix(51.5, -0.12))
        // With no guardians set up, Ann's own marker is the map's only marker.
        idleUntil(8000) { MapsHost.lastMap!!.markers.size == 1 }
        MapsHost.lastMap!!.clickMarker(MapsHost.lastMap!!.markers.single())
        assertEquals("1 Parliament Street, London", userInfoAddress())
    }

    @Test
    fun `the user's row in a cluster's list opens the user-info sheet`() {
        geocoderAddress()
        val (sheet, cards) = clusterSheet()
        // Ann's card opens the user-info sheet and also closes the cluster sheet.
        cards.filterIsInstance<UserCardBinding>().single().root.tap()
        assertEquals("1 Parliament Street, London", userInfoAddress())
        assertNull(sheet())
    }

    @Test
    fun `the map-type button turns satellite view on and off, and the choice is kept`() {
        activity = openHome()
        // Here the primary button is the map-type toggle, shown once the map is ready.
        val button = (activity.currentScreen() as HomeFragment).binding.primaryButton
        idleUntil(8000) { button.visibility == View.VISIBLE }
        button.tap()
        // Hybrid is the satellite view with labels. The button's selected state and the stored
        // preference both follow the switch.
        idleUntil(8000) { MapsHost.lastMap!!.type == GoogleMap.MAP_TYPE_HYBRID }
        assertTrue(button.isSelected)
        assertTrue(GlobalContext.get().get<MapSettingsPref>().isSatelliteViewEnabled)

        button.tap()
        idleUntil(8000) { MapsHost.lastMap!!.type == GoogleMap.MAP_TYPE_NORMAL }
        // The second tap returns the map to normal, and both the selected state and the preference
        // must be false.
        assertFalse(button.isSelected || GlobalContext.get().get<MapSettingsPref>().isSatelliteViewEnabled)
    }

    @Test
    fun `a saved place shows on the map with its geofence registered, and leaves the map once deleted`() {
        openHome()
        // The place is created only on the backend. The app learns of it through the fetch below.
        client.call("POST", "/v0/places", ann, mapOf("tag" to 0, "name" to "Home", "alert" to true,
            "location" to mapOf("latitude" to 51.51, "longitude" to -0.13, "accuracy" to 80.0)))
        // Stored as the sign-in stores them; home follows the stored places.
        runBlocking { GlobalContext.get().get<GetSavedPlaces>().execute(Unit) }
        // Reads the stored copy on the IO dispatcher. The !! throws if the read failed, and
        // single() throws unless there is exactly one place.
        val place = runBlocking(Dispatchers.IO) { GlobalContext.get().get<GetLocalSavedPlaces>()(Unit) }.getOrNull()!!.single()
        // The place's marker is picked out by latitude, which no user marker shares here.
        val marker = { MapsHost.lastMap!!.markers.singleOrNull { it.position.latitude == 51.51 } }
        idleUntil(8000) { marker() != null }
        assertTrue(marker()!!.icon is MapsHost.Icon)
        // The stored place's id must be among the geofence ids registered with GeofencingHost.
        assertTrue(place.placeId!! in GeofencingHost.geofenceIds())

        // Deleting through the use case must take the marker off the map.
        runBlocking { GlobalContext.get().get<DeletePlace>().execute(place) }
        idleUntil(8000) { marker() == null }
        assertNull(marker())
    }

    @Test
    fun `after a drag the camera stays where the user put it, and the locate button brings it back to the user`() {
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        backend.setSharingAll(backend.user(bobId), true)
        // Bob's fix is 0.01° north of Ann, so the first framing takes in both users.
        backend.sendLocation(backend.user(bobId), Fix(51.51, -0.12, 8.0, 0))
        activity = openHome()
        val home = activity.currentScreen() as HomeFragment
        val context = RuntimeEnvironment.getApplication()
        val map = { MapsHost.lastMap!! }
        // Same readiness wait as zoomedOut: Bob must be on the map and a location request must be
        // active.
        idleUntil(15000) { home.viewModel.stateHolder.stateFlowFor(app.effect.GuardiansViewState::class).value.guardiansOnMap.orEmpty().isNotEmpty() && LocationHost.activeRequests() > 0 }
        // The first fix takes the camera over Ann and Bob; the next ones move it with Ann.
        LocationHost.deliver(context, LocationHost.fix(51.5, -0.12))
        // The second fix is held back until the view model reports loading, after the first fix.
        idleUntil(8000) { home.viewModel.isLoading.get() }
        LocationHost.deliver(context, LocationHost.fix(51.501, -0.12))
        // With no drag yet, the camera follows Ann to 51.501.
        idleUntil(8000) { map().camera.target.latitude == 51.501 }
        assertEquals(51.501, map().camera.target.latitude, 0.0)
        val locate = home.binding.footerButton
        // The locate button stays hidden while the camera is following Ann.
        assertFalse(locate.isShown)

        // A finger drags the map to Paris; the next fix leaves the camera there.
        home.binding.touchOverlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, 900f, 0))
        // The touch-down on the overlay comes before the camera move, so home sees a touch before
        // the drag.
        map().dragTo(LatLng(48.85, 2.35))
        LocationHost.deliver(context, LocationHost.fix(51.502, -0.12))
        val location = home.viewModel.stateHolder.stateFlowFor(app.effect.UserLocationViewState::class)
        // Waits for the new fix to reach the location state and for the locate button to show.
        idleUntil(8000) { location.value.location?.latitude == 51.502 && locate.isShown }
        assertTrue(location.value.location?.latitude == 51.502 && locate.isShown)
        // A further second of idling gives any pending camera move time to run before checking
        // that the camera stayed on Paris.
        idleFor(1000)
        assertEquals(48.85, map().camera.target.latitude, 0.0)

        // The locate tap brings the camera back to Ann's latest fix and hides the button again.
        locate.tap()
        idleUntil(8000) { map().camera.target.latitude == 51.502 && !locate.isShown }
        assertEquals(51.502, map().camera.target.latitude, 0.0)
        // The user's picture in contentLayout is showing again after the camera returns.
        assertTrue(home.binding.contentLayout.isShown)
    }

    @Test
    fun `a guardian's marker follows the guardian's move, and goes once the guardian is removed`() {
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        backend.setSharingAll(backend.user(bobId), true)
        // Only Bob has a fix in this test, so markers at 40.71 can only be his.
        backend.sendLocation(backend.user(bobId), Fix(40.71, -74.0, 8.0, 0))
        activity = openHome()
        val context = RuntimeEnvironment.getApplication()
        // Registers a push token for Ann. The wait below also checks that the backend has stored
        // it.
        PushHost.newToken(context, "ann-phone")
        val at = { latitude: Double -> MapsHost.lastMap?.markers.orEmpty().filter { it.position.latitude == latitude } }
        idleUntil(15000) { at(40.71).size == 1 && backend.user(annId).pushToken == "ann-phone" }
        assertEquals(1, at(40.71).size)

        // A new fix 0.01° north. The old marker must go rather than a second one appear.
        backend.sendLocation(backend.user(bobId), Fix(40.72, -74.0, 8.0, 0))
        idleUntil(15000) { at(40.72).size == 1 && at(40.71).isEmpty() }
        assertEquals(listOf(40.72), MapsHost.lastMap!!.markers.map { it.position.latitude })

        // Bob removes Ann; the push refreshes her guardians.
        client.call("DELETE", "/v0/guardian/$annId", bob)
        // Exactly one pending push is delivered to Ann's token, and that push is what makes the
        // app reload her guardians.
        assertEquals(1, PushHost.deliverPending(context, backend, "ann-phone"))
        idleUntil(15000) { MapsHost.lastMap!!.markers.isEmpty() }
        assertTrue(MapsHost.lastMap!!.markers.isEmpty())
    }

    @Test
    fun `back from saved places, a saved place's marker opens its sheet`() {
        // Home is opened before the place exists, so its marker has to appear later.
        activity = openHome()
        client.call("POST", "/v0/places", ann, mapOf("tag" to 0, "name" to "Home", "alert" to true,
            "location" to mapOf("latitude" to 51.51, "longitude" to -0.13, "accuracy" to 80.0)))
        // Fetching stores the backend's places locally, and home follows the stored places.
        runBlocking { GlobalContext.get().get<GetSavedPlaces>().execute(Unit) }
        val marker = { MapsHost.lastMap?.markers?.singleOrNull { it.position.latitude == 51.51 } }
        idleUntil(8000) { marker() != null }

        // The saved places through the user's picture and the profile, then back to home.
        val picture = (activity.currentScreen() as HomeFragment).binding.contentLayout
        // contentLayout holds the user's picture, and tapping it opens the profile.
        idleUntil(8000) { picture.isShown }
        picture.tap()
        val menu = { (activity.currentScreen() as? ProfileFragment)?.view?.findViewById<RecyclerView>(com.bradanix.profile.R.id.profile_menu_recycler_view) }
        // Waits for the menu's first row to be bound before the menu's rows are searched.
        idleUntil(8000) { menu()?.findViewHolderForAdapterPosition(0) != null }
        // onScreenRow finds the row in the menu that carries this text.
        onScreenRow(menu()!!, "Saved places").tap()
        idleUntil { activity.currentScreen() is SavedPlacesFragment }
        // Two back presses return from saved places to the profile, then to home.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.currentScreen() is ProfileFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        // After returning, the place's marker must be drawn again on the map that home now holds.
        idleUntil(8000) { activity.currentScreen() is HomeFragment && marker() != null }
        assertTrue(marker() != null)

        // Tapping the place's marker opens the sheet under the saved_place_sheet tag.
        MapsHost.lastMap!!.clickMarker(marker()!!)
        val sheet = { (activity.currentScreen() as HomeFragment).childFragmentManager.findFragmentByTag("saved_place_sheet")?.view }
        idleUntil(8000) { sheet()?.isShown == true }
        assertTrue(sheet()!!.isShown)
    }
}
