/*
 * Phone sign-in tests against a local REST server running the Backend replacement on the port of
 * BuildConfig.BASE_URL. The server starts and the activity is built in field initializers, before
 * each test body. @After stops the server and writes back the session read at construction. The
 * tests drive the screens through the helpers in SignIn.kt. They check the session states after
 * verification and after the profile, the user the Backend stored, toasts and navigation commands.
 */
package app.start

import com.obromex.guardians.GuardiansApp
import android.view.View
import android.widget.TextView
import app.auth.verify.VerificationState
import arrow.core.Some
import auth.presentation.observeVerificationEvents
import com.bradanix.auth.presentation.views.AuthDropInCallFragment
import app.nav.fragment.NavCommand
import auth.session.api.SessionReader
import app.session.repository.SessionStore
import auth.session.model.AuthState
import com.bradanix.auth.R
import com.bradanix.auth.presentation.views.AuthOtpFragment
import com.goodiebag.pinview.Pinview
import com.obromex.android.sdk.TruecallerSDK
import com.obromex.guardians.BuildConfig
import com.obromex.guardians.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import stubs.backend.RestServer
import java.net.URI

/**
 * Phone sign-in from the start, with the backend replacement: the carousel leads to the sign-up
 * screen, where the user picks a country, enters and confirms a number and then the code the
 * verification stand-in delivered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class SignInTest {
    private val backend = Backend()
    /**
     * The port comes from BASE_URL, so the app's REST calls reach this server. Properties
     * initialize in declaration order, so the server is running before the activity below is
     * built.
     */
    private val rest = RestServer(backend, URI(BuildConfig.BASE_URL).port).apply { start() }
    private val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    // Harmony keeps its preferences in memory across the tests of one sandbox: the session goes
    // back to what it was.
    private val before = runBlocking { GlobalContext.get().get<SessionStore>().refreshSession() }.getOrNull()

    @After
    fun stop() {
        // The server stops first. The earlier session is then saved back, but only when
        // refreshSession gave one.
        rest.stop()
        before?.let { runBlocking { GlobalContext.get().get<SessionStore>().saveSession(it) } }
    }

    @Test
    fun `a new user verifies a number, makes a profile and is sent on`() {
        activity.signUpScreen()
        // pickCountry waits for exactly one row, so the query must match a single country, here
        // the one shown as "United Kingdom +44".
        activity.pickCountry("King")
        assertTrue(activity.visibleTexts().toString(), activity.visibleTexts().contains("United Kingdom +44"))

        activity.enterNumber("7700900123")
        activity.enterCode()
        // A lambda, so that each check below reads the session state fresh.
        val session = { runBlocking { GlobalContext.get().get<SessionReader>().execute(Unit) }.getOrNull()!! }
        // A verified code alone leaves the session missing the profile.
        assertEquals(AuthState.AUTHENTICATED_MISSING_INFO, session().state)

        activity.createProfile("Ann")

        // The Backend is queried with the userId from the session, which ties the profile the app
        // sent to the verified number.
        val user = backend.user(session().userId.getOrNull()!!)
        assertTrue(user.phone.key.endsWith("7700900123"))
        assertEquals(listOf("Ann", 1990), listOf(user.name, user.yearOfBirth))
        assertEquals(listOf("debug", "en"), listOf(user.device["appBuild"], user.device["appLanguage"]))
        // Sending the profile moves the session to AUTHENTICATED_NEW_USER.
        assertEquals(AuthState.AUTHENTICATED_NEW_USER, session().state)
    }

    @Test
    fun `a number neither provider can verify shows the error and the form takes another`() {
        activity.signUpScreen()
        activity.enterNumber("1234567890123456")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        // After the failure the number field and the button must be enabled again, so the form
        // accepts another number.
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.findViewById<View>(R.id.phone_number_edit_text)!!.isEnabled)
        assertTrue(activity.findViewById<View>(R.id.sign_up_button)!!.isEnabled)
    }

    @Test
    fun `a wrong code shows the error and the right one then verifies`() {
        val commands = mutableListOf<NavCommand>()
        // Collecting on Unconfined records each navigation command as it is emitted, without
        // waiting on the looper.
        activity.signUpScreen().viewModel.navigationEvents.onEach { commands += it }.launchIn(CoroutineScope(Dispatchers.Unconfined))
        activity.enterNumber("7700900123")
        idleUntil { activity.currentScreen() is AuthOtpFragment }
        val pin = activity.findViewById<Pinview>(R.id.otp_pin_view)!!
        val submit = activity.findViewById<View>(R.id.submit_button)!!

        // The wrong code is submitted with performClick, skipping the checks that tap() makes.
        pin.value = "000000"
        submit.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The code is not correct. Please try again.", ShadowToast.getTextOfLatestToast())

        pin.value = TruecallerSDK.lastDeliveredCode
        submit.performClick()
        // Success is detected by the navigation command to the profile form, not by the screen
        // that follows.
        idleUntil { commands.any { (it as? NavCommand.NavigateTo)?.destinationId == R.id.action_auth_screen_to_auth_create_profile } }
        assertTrue(commands.any { (it as? NavCommand.NavigateTo)?.destinationId == R.id.action_auth_screen_to_auth_create_profile })
    }

    @Test
    fun `the missed-call screen counts the call's time down`() {
        // The SDK's part (the stand-in makes no calls): it reports a missed call on its way.
        val viewModel = activity.signUpScreen().viewModel
        // The view model receives a missed-call event directly, with Some("90") as its argument,
        // and the screen is expected to switch to the drop-in call view.
        viewModel.launchMain { viewModel.observeVerificationEvents(VerificationState.MissedCallInitiated(Some("90"))) }
        idleUntil { activity.currentScreen() is AuthDropInCallFragment }
        val timer = activity.findViewById<TextView>(R.id.timer_text_view)!!
        idleUntil { timer.isShown && timer.text.isNotEmpty() }
        val first = timer.text.toString()
        idleFor(2000)

        assertTrue(first, first.startsWith("01:"))
        // Comparing the strings orders the times correctly only while both have the same fixed
        // width, for example "01:28" against "01:30".
        assertTrue("$first then ${timer.text}", timer.text.toString() < first)
    }
}
