/*
 * Drives the signed-in home through Robolectric to the profile and to each place its menu leads:
 * edit profile, about, settings, log out and the help screen's account deletion. Every test starts
 * with openProfile, which posts a complete profile to the stub backend before home opens, and then
 * taps the user's picture on home. Helpers tap rows found by their text through onScreenRow, which
 * scrolls a list until the row is bound and on screen. Checks read the screen and the backend, and
 * after log out or deletion also the Koin-provided stores, so each change is seen end to end.
 * Every wait goes through idleUntil, with longer limits where upload or network-like work runs.
 */
package com.bradanix.profile.presentation

import app.start.tap
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.start.currentScreen
import app.start.idleFor
import app.start.idleUntil
import app.start.visibleTexts
import app.guardians.credentials.Credentials
import app.locale.LocaleStore
import app.places.troubleshoot.TroubleshootAdapter
import app.session.repository.SessionStore
import app.startup.Initializer
import app.user.upload.UserRepository
import app.validation.birthyear.BirthYearValidator
import com.bradanix.onboarding.presentation.GettingStartedFragment
import com.obromex.guardians.feedback.presentation.FeedbackFragment
import com.obromex.guardians.settings.presentation.SettingsFragment
import com.obromex.guardians.troubleshoot.help.presentation.TroubleshootFragment
import host.playservices.ActivityRecognitionHost
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.shadows.ShadowDialog
import com.bradanix.feedback.R as FeedbackR
import com.obromex.guardians.settings.R as SettingsR
import com.bradanix.home.presentation.views.HomeFragment
import com.bradanix.images.picker.SelectImageActivity
import com.bradanix.profile.edit.presentation.EditProfileFragment
import com.bradanix.profile.presentation.about.AboutFragment
import com.bradanix.home.presentation.views.SignedInHome
import com.bradanix.home.presentation.views.launchHome
import com.bradanix.home.presentation.views.startHome
import com.bradanix.profile.R
import com.obromex.guardians.GuardiansApp
import com.obromex.guardians.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowListPopupWindow
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The profile, opened from home by the user's picture, and what its menu leads to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class ProfileTest : SignedInHome() {

    @Test
    fun `home's picture of the user opens the profile with the user's name and its menu`() {
        // openProfile already waits for the menu's first row and the user's name, so these texts
        // can be read without a further wait.
        val activity = openProfile()
        // The assertion's message is the list of visible texts, so a failure shows what was on
        // screen instead.
        assertTrue(activity.visibleTexts().toString(), activity.visibleTexts().containsAll(listOf("Profile", "Ann", "Edit profile", "Manage guardians")))
        // Log out sits lower in the menu; menuRow scrolls to it and fails if the row is missing or
        // not visible, which is the check here.
        menuRow(activity, "Log out")
    }

    @Test
    fun `edit profile saves a new name and picture on the backend, and the profile shows them`() {
        val activity = openProfile()
        editNameAndPicture(activity)

        // Save is enabled only once the edits are in, and a tap before that would do nothing, so
        // the wait needs it both shown and enabled.
        idleUntil { activity.findViewById<View>(R.id.profile_save)?.let { it.isShown && it.isEnabled } == true }
        saveItem(activity).tap()
        // The upload and the profile update run in the background; both the stored picture and the
        // confirmation text are waited for, up to 8 seconds.
        idleUntil(8000) { backend.user(annId).picture != null && activity.visibleTexts().contains("Profile updated") }
        val user = backend.user(annId)
        assertEquals("Ann Lee", user.name)
        // photoUrl must equal the backend's URL for the stored picture, so the saved profile
        // points at the uploaded picture.
        assertEquals(backend.pictureUrl(user), user.photoUrl)

        // Back leaves edit profile for the profile, which must then show the new name.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.currentScreen() is ProfileFragment }
        assertTrue(activity.visibleTexts().contains("Ann Lee"))
        val photo = activity.findViewById<ImageView>(R.id.profile_photo_view)!!
        // With a picture, the photo view shows and the placeholder is hidden but keeps its space
        // (INVISIBLE, not GONE).
        assertTrue(photo.isShown && activity.findViewById<View>(R.id.profile_photo_placeholder)!!.visibility == View.INVISIBLE)
        // The drawable arrives once the image is loaded, which can come after the view is shown.
        idleUntil { photo.drawable != null }
        assertTrue(photo.drawable != null)
        // Opened again, the profile downloads the saved picture from its URL.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back again to home, so the profile can be opened a second time from scratch.
        idleUntil { activity.currentScreen() is HomeFragment }
        (activity.currentScreen() as HomeFragment).binding.contentLayout.tap()
        // A lambda, so each wait looks the view up on the current screen rather than keeping the
        // one from the first opening.
        val reopened = { activity.findViewById<ImageView>(R.id.profile_photo_view)?.drawable }
        // Waits until the reopened profile is current and its photo has a drawable, up to 8
        // seconds.
        idleUntil(8000) { activity.currentScreen() is ProfileFragment && reopened() != null }
        assertTrue(reopened() != null)
    }

    @Test
    fun `a picked picture that can't be uploaded ends the save, and nothing is saved`() {
        val activity = openProfile()
        editNameAndPicture(activity)
        // The picked copy is gone before the save, as when the system clears the app's cache.
        RuntimeEnvironment.getApplication().cacheDir.listFiles()!!.forEach { it.deleteRecursively() }
        // The deleted cache makes the picked picture unreadable only at upload; editing itself has
        // already finished.
        idleUntil { activity.findViewById<View>(R.id.profile_save)?.let { it.isShown && it.isEnabled } == true }
        saveItem(activity).tap()
        // Waits up to 5 seconds for either sign of a save, so a save that went ahead anyway is
        // caught by the asserts below.
        idleUntil(5000) { backend.user(annId).name != "Ann" || activity.visibleTexts().contains("Profile updated") }
        // The name is unchanged as well: the failed upload ends the whole save, not only the
        // picture.
        assertEquals("Ann", backend.user(annId).name)
        assertEquals(null, backend.user(annId).picture)
        assertFalse(activity.visibleTexts().contains("Profile updated"))
    }

    @Test
    fun `an empty name can't be saved, and a birth year out of bounds shows its message`() {
        val activity = openProfile()
        val edit = openEditProfile(activity)
        // yearInput is the field openEditProfile reads the name from; cleared, it must keep save
        // disabled.
        edit.binding.yearInput.setText("")
        // Waits until the toolbar item is laid out with a width, so its enabled state is read from
        // the item as drawn.
        idleUntil { saveItem(activity).isShown && saveItem(activity).width > 0 }
        assertFalse(saveItem(activity).isEnabled)

        // The name is back, so only the year can keep save disabled from here.
        edit.binding.yearInput.setText("Ann")
        // emailInput carries the birth year here; 1800 is below 1920, the lower bound in the
        // expected message.
        edit.binding.emailInput.setText("1800")
        idleUntil { edit.binding.yearInputLayout.error != null }
        // The upper bound is taken from the validator, so the expected text follows it without a
        // fixed year.
        assertEquals("Enter a year between 1920 and ${BirthYearValidator.getMaxYear()}", edit.binding.yearInputLayout.error.toString())
        assertFalse(saveItem(activity).isEnabled)
    }

    @Test
    fun `about opens its links, in the web page or in the app that has one`() {
        val activity = openProfile()
        menuRow(activity, "About").tap()
        val about = { (activity.currentScreen() as? AboutFragment)?.view?.findViewById<RecyclerView>(R.id.about_menu_recycler_view) }
        // The about list fills asynchronously; a holder for its first row marks it ready.
        idleUntil { about()?.findViewHolderForAdapterPosition(0) != null }

        onScreenRow(about()!!, "Terms of service").tap()
        // peekNextStartedActivity leaves the intent in place; nextStartedActivity below takes it
        // off, so the next check sees only the following start.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Uri.parse("https://www.app.example/terms-and-conditions"), shadowOf(activity).nextStartedActivity.data)
        // Twitter's page: in the browser, or in Twitter's app once it is installed.
        onScreenRow(about()!!, "Follow us on Twitter").tap()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // With no app for the link's scheme installed, the link opens as the web page.
        assertEquals(Uri.parse("https://twitter.com/ExampleApp"), shadowOf(activity).nextStartedActivity.data)
        // Registers an activity that handles ACTION_VIEW with the default category for the app's
        // own scheme, so an intent for that scheme now resolves to it.
        val twitter = ComponentName("com.twitter.android", "com.twitter.android.StartActivity")
        shadowOf(activity.packageManager).addActivityIfNotPresent(twitter)
        shadowOf(activity.packageManager).addIntentFilterForActivity(twitter, IntentFilter(Intent.ACTION_VIEW)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("twitter") })
        // The same row, tapped again, must now start the app instead of the web page.
        onScreenRow(about()!!, "Follow us on Twitter").tap()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val app = shadowOf(activity).nextStartedActivity
        // The app intent names the app's package and carries the app's own link for the same
        // account.
        assertEquals(listOf("com.twitter.android", "twitter://user?screen_name=ExampleApp"), listOf(app.`package`, app.dataString))
    }

    @Test
    fun `settings changes the language after its confirm, and the app restarts in it`() {
        // The restart ends the process on a device; here it records the language (as LanguageTest).
        val restarts = mutableListOf<String>()
        // Replaces the Initializer with one that records the language LocaleStore holds for its
        // argument, so the restart the dialog triggers leaves a record.
        loadKoinModules(module { factory<Initializer> { Initializer { restarts += get<LocaleStore>().getLanguage(it) } } })
        val activity = openProfile()
        val languages = openSettings(activity).view!!.findViewById<RecyclerView>(SettingsR.id.languages_recycler_view)!!
        // Waits for the second row's holder, so the list holds more than one language before the
        // row is searched.
        idleUntil { languages.findViewHolderForAdapterPosition(1) != null }
        onScreenRow(languages, "हिन्दी").tap()
        // The confirm dialog is a child of the current screen, found by tag; a lambda, so each
        // wait looks it up again.
        val yes = { activity.currentScreen()!!.childFragmentManager.findFragmentByTag("confirm_app_restart_dialog")
            ?.view?.findViewById<TextView>(com.bradanix.presentation.R.id.primary_button) }
        idleUntil { yes()?.isShown == true }
        assertEquals("Yes", yes()!!.text.toString())
        yes()!!.tap()
        idleUntil { restarts.isNotEmpty() }
        // The restart ran exactly once, with the language code hi stored.
        assertEquals(listOf("hi"), restarts)

        // A new home start must read its strings in the chosen language, which shows the choice is
        // kept and applied at start.
        val restarted = startHome()
        assertEquals("ऐप की भाषा", restarted.getString(SettingsR.string.app_language))
    }

    @Test
    fun `settings turns activity recognition on, which registers the transitions`() {
        val activity = openProfile()
        val settings = openSettings(activity).view!!
        val turnOn = settings.findViewById<View>(SettingsR.id.activity_recognition_button)!!
        idleUntil { turnOn.isShown }
        // Nothing is registered before the tap, so the request counted below comes from it.
        assertTrue(ActivityRecognitionHost.activeRequests().isEmpty())
        // The user allows it when the system asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        turnOn.tap()
        // The button hides once the request is in; both are waited for together.
        idleUntil { ActivityRecognitionHost.activeRequests().isNotEmpty() && !turnOn.isShown }
        // Exactly one request: the tap registers the transitions once.
        assertEquals(1, ActivityRecognitionHost.activeRequests().size)
        assertTrue(settings.findViewById<View>(SettingsR.id.activity_recognition_indicator)!!.isShown)
    }

    @Test
    fun `log out returns to getting started, and the next start too, with nothing of the user left`() {
        val activity = openProfile()
        menuRow(activity, "Log out").tap()
        // The confirm button lives in the dialog fragment tagged confirm_logout_dialog under the
        // current screen.
        val confirm = { activity.currentScreen()!!.childFragmentManager.findFragmentByTag("confirm_logout_dialog")
            ?.view?.findViewById<TextView>(com.bradanix.presentation.R.id.action_button) }
        idleUntil { confirm()?.isShown == true }
        assertEquals("Log out", confirm()!!.text.toString())
        confirm()!!.tap()
        // Log out ends on getting started, within 8 seconds.
        idleUntil(8000) { activity.currentScreen() is GettingStartedFragment }
        assertTrue(activity.currentScreen() is GettingStartedFragment)
        assertNothingStored()

        // A fresh start must also land on getting started, so the signed-out state outlives the
        // running activity.
        val restarted = launchHome()
        idleUntil { restarted.currentScreen() is GettingStartedFragment }
        assertTrue(restarted.currentScreen() is GettingStartedFragment)
    }

    @Test
    fun `delete account from feedback removes the user on the backend and returns to getting started`() {
        val activity = openProfile()
        menuRow(activity, "Get help").tap()
        val items = { (activity.currentScreen() as? TroubleshootFragment)?.view?.findViewById<RecyclerView>(
            com.obromex.guardians.troubleshoot.R.id.troubleshoot_items_recycler_view) }
        // The troubleshoot list loads its items first; up to 8 seconds for its first row.
        idleUntil(8000) { items()?.findViewHolderForAdapterPosition(0) != null }
        // Rows off screen have no holder, so position 7 is scrolled to before its holder is read.
        items()!!.scrollToPosition(7)
        idleUntil { items()!!.findViewHolderForAdapterPosition(7) != null }
        (items()!!.findViewHolderForAdapterPosition(7) as TroubleshootAdapter.TroubleshootViewHolder).binding.button.tap()
        val form = { (activity.currentScreen() as? FeedbackFragment)?.view }
        idleUntil(8000) { form()?.findViewById<Spinner>(FeedbackR.id.spinner_subject)?.adapter != null }
        // The subject at index 6 is picked; the wait below then needs the button to read Confirm
        // before tapping it.
        form()!!.findViewById<Spinner>(FeedbackR.id.spinner_subject)!!.setSelection(6)
        val confirm = { form()!!.findViewById<TextView>(FeedbackR.id.primary_button)!! }
        idleUntil { confirm().isShown && confirm().text.toString() == "Confirm" }
        confirm().tap()

        // The account goes once the user confirms the phone number it was made with.
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val delete = { dialog()?.findViewById<View>(FeedbackR.id.primary_button) }
        // Also waits for a click listener, since a tap on a shown button without one would do
        // nothing.
        idleUntil { delete()?.let { it.isShown && it.hasOnClickListeners() } == true }
        // The phone number typed into the dialog is the one the account was made with.
        dialog()!!.findViewById<EditText>(FeedbackR.id.phone_number_edit_text)!!.setText("7700900001")
        delete()!!.tap()
        idleUntil(8000) { activity.currentScreen() is GettingStartedFragment }
        assertTrue(activity.currentScreen() is GettingStartedFragment)
        // Looking the user up on the backend must now fail; runCatching turns the thrown lookup
        // into a failure.
        assertFalse(runCatching { backend.user(annId) }.isSuccess)
        assertNothingStored()
    }

    /** What sign-in stored of Ann is gone: the session signed out, her tokens, user and guardians. */
    private fun assertNothingStored() {
        val koin = GlobalContext.get()
        runBlocking {
            // refreshSession must still return a session, and it must not be authenticated; the !!
            // fails the test if none comes back.
            assertFalse(koin.get<SessionStore>().refreshSession().getOrNull()!!.isAuthenticated())
            // Passes when there are no credentials, no access token, or a token that is not on the
            // Right side of its Either.
            assertTrue(koin.get<Credentials>().getCredentials().getOrNull()?.accessToken?.isRight() != true)
            // Fetching the user through the repository must end on the Left side.
            assertTrue(koin.get<UserRepository>().fetchUser(annId).isLeft())
        }
    }

    /** The profile's advanced item: settings. */
    private fun openSettings(activity: HomeActivity): SettingsFragment {
        menuRow(activity, "Advanced").tap()
        // The app language title showing marks settings as drawn, which the callers' view lookups
        // rely on.
        idleUntil { (activity.currentScreen() as? SettingsFragment)?.view?.findViewById<View>(SettingsR.id.app_language_title_text_view)?.isShown == true }
        return activity.currentScreen() as SettingsFragment
    }

    /** Ann's profile as create profile leaves it (gender and year are asked there). */
    private fun completeProfile() {
        // Posts name, gender and birth year through the stub client before any screen opens, so
        // home, the profile and edit profile have a complete profile to load.
        client.call("POST", "/v0/profile", ann, mapOf("name" to "Ann", "gender" to "female", "yearOfBirth" to 1990))
    }

    /** The profile's edit item: edit profile, with Ann's name in its name field. */
    private fun openEditProfile(activity: HomeActivity): EditProfileFragment {
        menuRow(activity, "Edit profile").tap()
        // Waits until yearInput reads the stored name, so the form has loaded the profile before a
        // test edits it.
        idleUntil { (activity.currentScreen() as? EditProfileFragment)?.binding?.yearInput?.text?.toString() == "Ann" }
        return activity.currentScreen() as EditProfileFragment
    }

    /** Edit profile: the name becomes "Ann Lee" and a picture is picked from the gallery. */
    private fun editNameAndPicture(activity: HomeActivity) {
        val edit = openEditProfile(activity)
        edit.binding.yearInput.setText("Ann Lee")
        // The picture: its options, then the picker answers with a picture from the gallery.
        edit.binding.contentLayout.tap()
        // Item 0 of the picture's list popup must start an activity for a result, which
        // pickPicture reads next.
        pickMenuItem(0)
        pickPicture(activity)
        // The avatar gets a drawable only once the picked picture has been read.
        idleUntil { edit.binding.avatarImage.drawable != null }
    }

    /** Edit profile's save, in the toolbar. */
    private fun saveItem(activity: HomeActivity): View = activity.findViewById<View>(R.id.profile_save)!!

    /**
     * Clicks the row at position in the latest list popup once it shows, then lets the click's
     * work run.
     */
    private fun pickMenuItem(position: Int) {
        idleUntil { ShadowListPopupWindow.getLatestListPopupWindow()?.isShowing == true }
        ShadowListPopupWindow.getLatestListPopupWindow().listView!!.performItemClick(null, position, 0)
        idleFor()
    }

    /** The image picker, started for a result, answers with a picture from the gallery. */
    private fun pickPicture(activity: HomeActivity) {
        val app = RuntimeEnvironment.getApplication()
        // Takes the intent the profile started for a result; the profile's answer below is matched
        // to this same intent.
        val picking = shadowOf(activity).nextStartedActivityForResult
        // The picker activity is built from that very intent, so it sees the same extras.
        val picker = Robolectric.buildActivity(SelectImageActivity::class.java, picking.intent).setup().get()
        val picked = Uri.parse("content://media/external/images/media/1")
        // An 8 by 8 PNG filled with red; any image that decodes serves.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
            .apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The shadow content resolver serves these bytes for the picked URI, so reading it works
        // as for a gallery picture.
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
        // Answers the picker's own request with the picked URI, as the gallery would.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        // Hands the picker's result code and data back to the profile as the answer to its
        // request.
        shadowOf(activity).receiveResult(picking.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** Home, then the user's picture on it: the profile. */
    private fun openProfile(): HomeActivity {
        // The profile is posted before home opens, so home and the profile load it from their
        // start.
        completeProfile()
        val activity = openHome()
        val picture = { (activity.currentScreen() as? HomeFragment)?.binding?.contentLayout }
        idleUntil(8000) { picture()?.isShown == true }
        picture()!!.tap()
        // Ready when the menu has its first row and the user's name shows, up to 8 seconds.
        idleUntil(8000) { menu(activity)?.findViewHolderForAdapterPosition(0) != null && activity.visibleTexts().contains("Ann") }
        return activity
    }

    /**
     * The profile's menu list, or null while another screen is current; callers wait on it.
     */
    private fun menu(activity: HomeActivity) =
        (activity.currentScreen() as? ProfileFragment)?.view?.findViewById<RecyclerView>(R.id.profile_menu_recycler_view)

    /** The profile menu's row named [text], scrolled onto the screen. */
    private fun menuRow(activity: HomeActivity, text: String): View = onScreenRow(menu(activity)!!, text)
}

/** The row of [list] (a list of rows, or of sections of rows) that shows [text], scrolled onto the screen. */
fun onScreenRow(list: RecyclerView, text: String): View {
    // Depth-first search for a TextView reading text; the row returned is its parent view.
    fun find(view: View): View? = when {
        view is TextView && view.text.toString() == text -> view.parent as View
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    // Each position is scrolled to and given 100 ms to bind, because only bound holders can be
    // searched; the first match wins, and a list without one ends in an error naming the text.
    val row = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { position ->
        list.scrollToPosition(position)
        idleFor(100)
        list.findViewHolderForAdapterPosition(position)?.itemView?.let(::find)
    } ?: error("no row $text")
    // The row must be shown and have part of it inside the window, so a row found but clipped
    // fails with text as the message.
    assertTrue(text, row.isShown && row.getGlobalVisibleRect(Rect()))
    return row
}
