/*
 * Drives the saved places screen, reached from the profile, through Robolectric against the stub
 * backend and the host fakes for maps, geofencing and location. Places are mostly seeded by
 * posting to the backend; the tests then read three sides of each change: the screen's texts, the
 * backend's stored places and the fences registered with the geofencing host. Forms are reached
 * through their data bindings, the map through the maps fake's last map, and card and sheet menus
 * through the shadow's latest popup. The last test follows a dwell from the geofencing fake into
 * the WorkManager queue, runs the queued worker by hand, and checks the invited user's feed and
 * push.
 */
package com.obromex.guardians.places.presentation

import android.location.Address
import android.location.Geocoder
import android.view.MotionEvent
import app.geofence.domain.GetLocalSavedPlaces
import app.logging.databinding.ActionTextBinding
import app.logging.databinding.AddressInputBinding
import app.logging.databinding.PlacesFormBinding
import com.google.android.gms.maps.model.LatLng
import host.playservices.GeofencingHost
import host.playservices.MapsHost
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import android.view.View
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.geofence.domain.GetSavedPlaces
import com.google.android.gms.location.Geofence
import host.playservices.LocationHost
import java.util.UUID
import java.util.concurrent.Executors
import org.robolectric.RuntimeEnvironment
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.logging.databinding.PlacesListBinding
import app.start.currentScreen
import app.start.idleUntil
import app.start.tap
import app.start.visibleTexts
import com.bradanix.home.presentation.views.HomeFragment
import com.bradanix.home.presentation.views.SignedInHome
import com.bradanix.profile.presentation.ProfileFragment
import com.bradanix.profile.presentation.onScreenRow
import com.obromex.guardians.GuardiansApp
import com.obromex.guardians.home.HomeActivity
import com.obromex.guardians.places.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

/** The saved places, opened from the profile: the list, its menus and its limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class SavedPlacesScreenTest : SignedInHome() {

    @Test
    fun `the profile lists the saved places, and a card's menu removes one`() {
        // Tags 0 and 2, both at the default 51.5, -0.12; only names and addresses tell the cards
        // apart.
        savePlace(0, "Home", "Westminster")
        savePlace(2, "Gym", "Bank")
        val activity = openSavedPlaces()
        idleUntil { activity.visibleTexts().containsAll(listOf("Saved places", "Home", "Westminster", "Gym", "Bank")) }
        assertTrue(addButton(activity).isShown)

        // Opens the card's menu for the place named Gym and picks remove.
        pickFromMenu(activity, "Gym", R.id.remove_button)
        idleUntil { !activity.visibleTexts().contains("Gym") }
        // Only the first place is left on the backend, so the card's remove deleted the place
        // there too.
        assertEquals(listOf("Home"), backend.places(backend.user(annId)).values.map { it["name"] })
        assertTrue(activity.visibleTexts().contains("Home"))
    }

    @Test
    fun `with five places saved the screen offers no sixth`() {
        // Five places, the count at which the screen stops offering more.
        repeat(5) { savePlace(2, "Place $it", "Street $it") }
        val activity = openSavedPlaces()
        idleUntil { activity.visibleTexts().containsAll(listOf("Place 0", "Place 4")) }
        // With five saved, the add button is hidden.
        assertFalse(addButton(activity).isShown)
    }

    @Test
    fun `places added on the map are listed, stored and fenced, and an edited label shows`() {
        val activity = openSavedPlaces()
        // An empty list shows its empty text and an action button that opens the form.
        idleUntil { activity.visibleTexts().contains("No saved places yet") }
        activity.savedPlaces().actionButton.tap()
        idleUntil { activity.currentScreen() is AddPlaceFragment }
        // Home: the suggestion, shown while the label field has the focus, then its point on the map.
        form(activity).labelInput.requestFocus()
        // The Home and Work suggestions show once the label field has focus.
        idleUntil { activity.visibleTexts().containsAll(listOf("Home", "Work")) }
        // Taps the first suggestion row's text, its binding read from the holder's item view.
        DataBindingUtil.getBinding<ActionTextBinding>(form(activity).resultList.findViewHolderForAdapterPosition(0)!!.itemView)!!.textView.tap()
        pickOnMap(activity, 51.5007, -0.1246, "Westminster")
        // Save on the form is enabled only once label and address are both in.
        idleUntil { form(activity).actionButton.isEnabled }
        form(activity).actionButton.tap()
        idleUntil { activity.currentScreen() is SavedPlacesFragment && activity.visibleTexts().contains("Westminster") }
        // A second place with a label of its own.
        activity.savedPlaces().addFab.tap()
        idleUntil { activity.currentScreen() is AddPlaceFragment }
        form(activity).labelInput.setText("Gym")
        pickOnMap(activity, 51.5155, -0.0922, "Bank")
        form(activity).actionButton.tap()
        idleUntil { activity.currentScreen() is SavedPlacesFragment && activity.visibleTexts().containsAll(listOf("Home", "Gym", "Bank")) }
        val saved = backend.places(backend.user(annId))
        // Names in backend order must be the suggestion first, then the typed label.
        assertEquals(listOf("Home", "Gym"), saved.values.map { it["name"] })
        // Reads the places stored on the device through the Koin use case on the IO dispatcher;
        // the !! fails the test if the read failed.
        val stored = runBlocking(Dispatchers.IO) { GlobalContext.get().get<GetLocalSavedPlaces>()(Unit) }.getOrNull()!!
        // The suggestion gave tag 0 and the typed label tag 2, and each keeps the latitude picked
        // on the map.
        assertEquals(listOf(0 to 51.5007, 2 to 51.5155), stored.map { it.tagId to it.latitude })
        // The fenced ids must equal the backend's place ids exactly, with none missing and none
        // extra.
        idleUntil { GeofencingHost.geofenceIds() == saved.keys }

        pickFromMenu(activity, "Gym", R.id.edit_button)
        // Edit opens the form already filled with the place's label.
        idleUntil { activity.currentScreen() is AddPlaceFragment && form(activity).labelInput.text.toString() == "Gym" }
        form(activity).labelInput.setText("Gym and pool")
        form(activity).actionButton.tap()
        idleUntil { activity.currentScreen() is SavedPlacesFragment && activity.visibleTexts().contains("Gym and pool") }
        // Still two places in the same order, the second renamed.
        assertEquals(listOf("Home", "Gym and pool"), backend.places(backend.user(annId)).values.map { it["name"] })
    }

    @Test
    fun `home's place marker opens the place's sheet, whose menu removes the place from the map`() {
        // Home opens before the place exists, so its marker can appear only after the stored
        // places are refreshed below.
        val activity = openHome()
        // Latitude 51.51 sets this place's marker apart for the lookup.
        savePlace(0, "Home", "Westminster", 51.51)
        // Stored as the sign-in stores them; home follows the stored places.
        runBlocking { GlobalContext.get().get<GetSavedPlaces>().execute(Unit) }
        // The one marker at 51.51, or null when there is none or more than one.
        val marker = { MapsHost.lastMap?.markers?.singleOrNull { it.position.latitude == 51.51 } }
        idleUntil(8000) { marker() != null }
        MapsHost.lastMap!!.clickMarker(marker()!!)
        val sheet = { (activity.currentScreen() as HomeFragment).childFragmentManager.findFragmentByTag("saved_place_sheet")?.view }
        idleUntil { sheet()?.isShown == true && activity.visibleTexts().containsAll(listOf("Home", "Westminster")) }

        sheet()!!.findViewById<View>(R.id.place_menu_button)!!.tap()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the remove item, as a click on that item
        // would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.remove_button))
        // Both the marker and the sheet must go, within 8 seconds.
        idleUntil(8000) { marker() == null && sheet() == null }
        assertEquals(emptyMap<String, Any>(), backend.places(backend.user(annId)))
        assertEquals(emptySet<String>(), GeofencingHost.geofenceIds())
    }

    @Test
    fun `dwelling at a saved place sends the location, and the place's alert reaches Bob`() {
        // The second user accepts an invitation and registers a push token, so an alert about the
        // signed-in user's place can reach that user.
        client.call("POST", "/v0/invitation", ann, mapOf("phoneNumber" to client.phone("7700900002"), "startForeverSharing" to false))
        client.call("PATCH", "/v0/invitation/$annId/accept?startForeverSharing=false", bob)
        client.call("POST", "/v0/notification/token", bob, mapOf("token" to "bob-phone"))
        openHome()
        savePlace(0, "Home", "Westminster")
        runBlocking { GlobalContext.get().get<GetSavedPlaces>().execute(Unit) }
        val app = RuntimeEnvironment.getApplication()
        // single() requires exactly one stored place, whose id names its fence.
        val placeId = backend.places(backend.user(annId)).keys.single()

        val fix = LocationHost.fix(51.5, -0.12)
        // Delivers a fix at the place, which the dwell below carries as its location.
        LocationHost.deliver(app, fix)
        // Home registers the places' fences again as they change; the crossing comes once one stands.
        idleUntil(8000) { GeofencingHost.trigger(app, placeId, Geofence.GEOFENCE_TRANSITION_DWELL, fix) }
        idleUntil { queued("geofence_event_location_update").isNotEmpty() }
        val work = queued("geofence_event_location_update").single()
        // The transition travels in the work's input; the default -1 would show it was missing.
        assertEquals(Geofence.GEOFENCE_TRANSITION_DWELL, work.input.getInt("geofence_transition", -1))
        // Runs the worker now rather than waiting for WorkManager's own scheduling.
        assertEquals(ListenableWorker.Result.success(), run(work))
        assertEquals(51.5, backend.user(annId).lastFix!!.latitude, 1e-6)
        // Bob's feed has Ann's arrival, and his phone its push.
        val feed = { client.call("GET", "/v0/actions", bob).list.map { it["message"] } }
        assertEquals("Ann arrived at Home", feed().first())
        // Exactly one push to that token, carrying the arrival text.
        assertEquals(listOf("Ann arrived at Home"), backend.pushes.filter { it.token == "bob-phone" }.map { it.body })
    }

    /** The work queued under [name] that has not run, as WorkManager stores it. */
    private fun queued(name: String) = runBlocking(Dispatchers.IO) {
        val specs = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).workDatabase.workSpecDao()
        // Only ENQUEUED work counts; work under the same name in any other state is left out.
        specs.getWorkSpecIdAndStatesForName(name).filter { it.state == WorkInfo.State.ENQUEUED }.map { specs.getWorkSpec(it.id)!! }
    }

    /** Runs the stored work as WorkManager does once its delay is over. */
    private fun run(work: WorkSpec): ListenableWorker.Result {
        // One single-thread executor serves as both the worker's background executor and its task
        // executor.
        val executor = Executors.newSingleThreadExecutor()
        // An already completed future, returned for progress and foreground updates so the worker
        // never waits on them.
        val done = SettableFuture.create<Void>().apply { set(null) }
        // Parameters built from the stored spec's id and input, with no tags and run attempt 0.
        val params = WorkerParameters(UUID.fromString(work.id), work.input, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> done }, ForegroundUpdater { _, _, _ -> done })
        // The default factory creates the worker from the class name stored in the spec.
        val future = WorkerFactory.getDefaultWorkerFactory()
            .createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(), work.workerClassName, params)!!.startWork()
        // startWork may finish asynchronously; waits up to 8 seconds before reading the result.
        idleUntil(8000) { future.isDone }
        return future.get()
    }

    /**
     * Posts a place with its alert on for the signed-in user; latitude sets its position, and
     * longitude is always -0.12.
     */
    private fun savePlace(tag: Int, name: String, address: String, latitude: Double = 51.5) {
        client.call("POST", "/v0/places", ann, mapOf("tag" to tag, "name" to name, "alert" to true, "address" to address,
            "location" to mapOf("latitude" to latitude, "longitude" to -0.12, "accuracy" to 50.0)))
    }

    /** Home, the profile through the user's picture, then its saved places item. */
    private fun openSavedPlaces(): HomeActivity {
        val activity = openHome()
        val picture = { (activity.currentScreen() as? HomeFragment)?.binding?.contentLayout }
        idleUntil(8000) { picture()?.isShown == true }
        picture()!!.tap()
        val menu = { (activity.currentScreen() as? ProfileFragment)?.view?.findViewById<RecyclerView>(com.bradanix.profile.R.id.profile_menu_recycler_view) }
        // The profile menu's first row marks the menu as bound before searching it.
        idleUntil(8000) { menu()?.findViewHolderForAdapterPosition(0) != null }
        onScreenRow(menu()!!, "Saved places").tap()
        idleUntil { activity.currentScreen() is SavedPlacesFragment }
        return activity
    }

    private fun addButton(activity: HomeActivity) = activity.savedPlaces().addFab

    /**
     * The list screen's binding, read from the current screen's view; fails if another screen is
     * current.
     */
    private fun HomeActivity.savedPlaces() =
        DataBindingUtil.getBinding<PlacesListBinding>((currentScreen() as SavedPlacesFragment).requireView())!!

    private fun form(activity: HomeActivity) =
        DataBindingUtil.getBinding<PlacesFormBinding>((activity.currentScreen() as AddPlaceFragment).requireView())!!

    /** Select location from the form's address: the map dragged to the point, whose address the geocoder gives. */
    private fun pickOnMap(activity: HomeActivity, latitude: Double, longitude: Double, address: String) {
        idleUntil { activity.currentScreen() is AddPlaceFragment }
        form(activity).addressInput.tap()
        idleUntil { activity.currentScreen() is SelectLocationFragment }
        val picker = DataBindingUtil.getBinding<AddressInputBinding>((activity.currentScreen() as SelectLocationFragment).requireView())!!
        // The shadow geocoder answers the lookup with one address at the given point, so the
        // dragged-to point resolves to address.
        shadowOf(GlobalContext.get().get<Geocoder>()).setFromLocation(listOf(Address(Locale.UK).apply {
            setAddressLine(0, address); this.latitude = latitude; this.longitude = longitude
        }))
        idleUntil { MapsHost.lastMap != null }
        // A move touch on the map container before the drag, as a user's drag would begin.
        picker.mapContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100f, 100f, 0))
        MapsHost.lastMap!!.dragTo(LatLng(latitude, longitude))
        // The address field fills from the geocoder and the picker's save enables.
        idleUntil { picker.addressInput.text.toString() == address && picker.saveButton.isEnabled }
        picker.saveButton.tap()
        // Back on the form, whose address field now shows the pick.
        idleUntil { activity.currentScreen() is AddPlaceFragment && form(activity).addressInput.text.toString() == address }
    }

    /** The card showing [name]: its menu opened and the item [itemId] picked. */
    private fun pickFromMenu(activity: HomeActivity, name: String, itemId: Int) {
        val list = activity.savedPlaces().placesList
        // The menu button inside the card that shows name, found through onScreenRow so the card
        // is on screen.
        onScreenRow(list, name).findViewById<View>(R.id.place_menu_button)!!.tap()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    }
}
