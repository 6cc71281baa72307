package com.obromex.guardians.places.presentation

import android.view.View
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
        savePlace(0, "Home", "Westminster")
        savePlace(2, "Gym", "Bank")
        val activity = openSavedPlaces()
        idleUntil { activity.visibleTexts().containsAll(listOf("Saved places", "Home", "Westminster", "Gym", "Bank")) }
        assertTrue(addButton(activity).isShown)

        pickFromMenu(activity, "Gym", R.id.remove_button)
        idleUntil { !activity.visibleTexts().contains("Gym") }
        assertEquals(listOf("Home"), backend.places(backend.user(annId)).values.map { it["name"] })
        assertTrue(activity.visibleTexts().contains("Home"))
    }

    @Test
    fun `with five places saved the screen offers no sixth`() {
        repeat(5) { savePlace(2, "Place $it", "Street $it") }
        val activity = openSavedPlaces()
        idleUntil { activity.visibleTexts().containsAll(listOf("Place 0", "Place 4")) }
        assertFalse(addButton(activity).isShown)
    }

    private fun savePlace(tag: Int, name: String, address: String) {
        client.call("POST", "/v0/places", ann, mapOf("tag" to tag, "name" to name, "alert" to true, "address" to address,
            "location" to mapOf("latitude" to 51.5, "longitude" to -0.12, "accuracy" to 50.0)))
    }

    /** Home, the profile through the user's picture, then its saved places item. */
    private fun openSavedPlaces(): HomeActivity {
        val activity = openHome()
        val picture = { (activity.currentScreen() as? HomeFragment)?.binding?.contentLayout }
        idleUntil(8000) { picture()?.isShown == true }
        picture()!!.tap()
        val menu = { (activity.currentScreen() as? ProfileFragment)?.view?.findViewById<RecyclerView>(com.bradanix.profile.R.id.profile_menu_recycler_view) }
        idleUntil(8000) { menu()?.findViewHolderForAdapterPosition(0) != null }
        onScreenRow(menu()!!, "Saved places").tap()
        idleUntil { activity.currentScreen() is SavedPlacesFragment }
        return activity
    }

    private fun addButton(activity: HomeActivity) = activity.savedPlaces().addFab

    private fun HomeActivity.savedPlaces() =
        DataBindingUtil.getBinding<PlacesListBinding>((currentScreen() as SavedPlacesFragment).requireView())!!

    /** The card showing [name]: its menu opened and the item [itemId] picked. */
    private fun pickFromMenu(activity: HomeActivity, name: String, itemId: Int) {
        val list = activity.savedPlaces().placesList
        onScreenRow(list, name).findViewById<View>(R.id.place_menu_button)!!.tap()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    }
}
