/*
 * Drives the running app's create-profile screen against a REST backend on the configured address,
 * after writing a just signed-in user into the session and verified-info stores. signedInNewUser
 * runs before createProfileScreen, since the screen reads the session and the verified name when
 * it opens; pickMenuItem serves both the gender menu and the picture chooser. The first test
 * follows Done through to the backend's stored user and the next screen, the second checks the
 * birth-year bounds. The session found before each test is written back after it.
 */
package app.start

import com.obromex.guardians.GuardiansApp
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.ListPopupWindow
import androidx.navigation.fragment.NavHostFragment
import app.analytics.auth.AuthAnalytics
import app.auth.verify.AuthService
import app.auth.verify.UserVerification
import app.auth.verify.model.VerificationType
import app.auth.verify.model.VerifiedInfo
import app.auth.verify2.SmsRetriever
import app.guardians.dispatch.DispatchFragment
import app.network.auth.TokenProvider
import app.profile.create.CreateProfileState
import app.session.repository.SessionStore
import app.validation.birthyear.BirthYearValidator
import app.verify.repository.VerifiedInfoRepository
import arrow.core.Either
import arrow.core.Some
import auth.session.model.AuthState
import auth.session.model.UserSession
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import com.bradanix.auth.R
import com.bradanix.auth.profile.presentation.CreateProfileFragment
import com.bradanix.images.picker.SelectImageActivity
import com.bradanix.permissions.presentation.RequestPermissionsFragment
import com.obromex.guardians.BuildConfig
import com.obromex.guardians.home.HomeActivity
import com.obromex.guardians.splash.presentation.SplashFragment
import core.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowListPopupWindow
import stubs.backend.Backend
import stubs.backend.BackendClient
import stubs.backend.RestServer
import usecase.error.UseCaseError
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.net.URI

/**
 * Create profile, as sign-up leads a new user there: the verified name is filled in, the user picks
 * a gender, types a birth year and picks a picture, and Done saves profile and picture with the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class CreateProfileTest {

    /**
     * Shared by the REST server and the assertions that read the stored user back.
     */
    private val backend = Backend()
    /**
     * Bound to the port in BASE_URL, the address the app's own REST client calls; start() runs
     * while the test instance is built.
     */
    private val rest = RestServer(backend, URI(BuildConfig.BASE_URL).port).apply { start() }
    /**
     * Getters rather than stored values, so each use reads the Koin context and application
     * current at that moment.
     */
    private val koin get() = GlobalContext.get()
    private val app get() = RuntimeEnvironment.getApplication()

    // Harmony keeps its preferences in memory across the tests of one sandbox: the session goes
    // back to what it was.
    private val before = runBlocking { koin.get<SessionStore>().refreshSession() }.getOrNull()

    /**
     * Only a session that existed before is restored; with none, what the test saved stays.
     */
    @After
    fun stop() {
        rest.stop()
        before?.let { runBlocking { koin.get<SessionStore>().saveSession(it) } }
    }

    /**
     * Every call on the proxy returns null, so it suits collaborators this flow never calls; a
     * method with a primitive return type would throw when unboxing that null.
     */
    private inline fun <reified T> stand(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** A new user signed in with the backend, whose sign-in kept the verified name. */
    private fun signedInNewUser(): String {
        // The trailing slash is cut so the base has the form the other tests pass to
        // BackendClient; the sign-in creates the user on the same backend the app calls.
        val reply = BackendClient(BuildConfig.BASE_URL.removeSuffix("/")).signIn("7700900123")
        val token = reply.token!!
        // The token service and the verification have the sign-in's modules; here the token the
        // backend issued and a verification the Firebase-verified user doesn't call.
        loadKoinModules(module {
            // Replaces the app's token provider so every request carries this backend-issued token
            // for the new user.
            single<TokenProvider> { object : TokenProvider {
                override suspend fun getToken(): Result<Unit, String> = Result.Success(token)
                override suspend fun refreshToken(url: String): Result<UseCaseError, String> = Result.Success(token)
                override suspend fun requestNewToken(): Result<UseCaseError, String> = Result.Success(token)
            } }
            // Its collaborators answer null to every call; the flow here relies on the user
            // already being verified.
            single { UserVerification(app, stand<AuthAnalytics>(), stand<AuthService>(), stand<RemoteConfigSource>(), stand<SmsRetriever>()) }
        })
        val userId = reply.map["userID"] as String
        runBlocking {
            // The session starts as AUTHENTICATED_MISSING_INFO with this id; the first test
            // expects Done to turn it into AUTHENTICATED_NEW_USER.
            koin.get<SessionStore>().saveSession(UserSession(AuthState.AUTHENTICATED_MISSING_INFO, userId = Either.Right(userId)))
            // This stored name is what the create-profile screen later shows in its name field.
            koin.get<VerifiedInfoRepository>().saveVerifiedInfo(VerifiedInfo(name = Some("Ann"),
                verificationType = Some(VerificationType.FIREBASE_PHONE_AUTH_USER_VERIFICATION)))
        }
        return userId
    }

    /** The app started, then sent to create profile as sign-up sends a new user. */
    private fun createProfileScreen(): Pair<HomeActivity, CreateProfileFragment> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The splash and dispatch screens come first; navigation starts only from the screen they
        // hand over to.
        idleUntil { activity.currentScreen().let { it != null && it !is SplashFragment && it !is DispatchFragment } }
        // Goes straight to create profile through the current fragment's nav controller, skipping
        // the sign-up screens.
        NavHostFragment.findNavController(activity.currentScreen()!!).navigate(R.id.auth_create_profile)
        // The verified name fills the name field.
        idleUntil { (activity.currentScreen() as? CreateProfileFragment)
            ?.let { it.binding.nameInput.text.toString() == "Ann" && it.viewModel.getViewState<CreateProfileState>().name == "Ann" } == true }
        val screen = activity.currentScreen() as CreateProfileFragment
        assertEquals("Ann", screen.binding.nameInput.text.toString())
        return activity to screen
    }

    /**
     * Takes the newest popup list, the one the previous click opened, clicks the row at position,
     * then idles so the selection's effects run.
     */
    private fun pickMenuItem(position: Int) {
        idleUntil { ShadowListPopupWindow.getLatestListPopupWindow()?.isShowing == true }
        val menu: ListPopupWindow = ShadowListPopupWindow.getLatestListPopupWindow()
        menu.listView!!.performItemClick(null, position, 0)
        idleFor()
    }

    @Test
    fun `done saves the profile and picture and moves the new user on`() {
        val userId = signedInNewUser()
        val (activity, screen) = createProfileScreen()
        screen.binding.genderInput.performClick()
        // Row 0 of the gender menu is what the backend later stores as "female".
        pickMenuItem(0)
        screen.binding.yearInput.setText("1990")

        // The picture: the picker's chooser answers with a picture from the gallery.
        screen.binding.avatarContainer.performClick()
        // Row 0 of the picture chooser starts the image picker for a result, captured next.
        pickMenuItem(0)
        val picking = shadowOf(activity).nextStartedActivityForResult
        // The picker is built from the intent the home activity started, so it handles that same
        // request.
        val picker = Robolectric.buildActivity(SelectImageActivity::class.java, picking.intent).setup().get()
        val picked = Uri.parse("content://media/external/images/media/1")
        // An 8 by 8 red PNG, registered below as the content of the picked URI so the app reads
        // real image bytes.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
            .apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
        // The picker first gets the gallery's answer to the request it started itself; its result
        // code and intent then go back to the home activity as the answer to its request.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        shadowOf(activity).receiveResult(picking.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // Done turns on only after the picture result is handled, so the test waits for it.
        idleUntil { screen.binding.submitButton.isEnabled }
        assertTrue(screen.binding.submitButton.isEnabled)
        screen.binding.submitButton.performClick()
        // Saving calls the backend for both profile and picture, so the wait allows up to ten
        // seconds.
        idleUntil(10_000) { activity.currentScreen() !is CreateProfileFragment }

        val user = backend.user(userId)
        assertEquals(listOf("Ann", "female", 1990), listOf(user.name, user.gender, user.yearOfBirth))
        assertNotNull(user.picture)
        // The stored photo URL must be the backend's own URL for the uploaded picture.
        assertEquals(backend.pictureUrl(user), user.photoUrl)
        // Read fresh from the store: the session must have moved on from
        // AUTHENTICATED_MISSING_INFO.
        assertEquals(AuthState.AUTHENTICATED_NEW_USER, runBlocking { koin.get<SessionStore>().refreshSession() }.getOrNull()?.state)
        // On failure the message names the screen actually shown.
        assertTrue(activity.currentScreen().toString(), activity.currentScreen() is RequestPermissionsFragment)
    }

    @Test
    fun `a birth year outside the bounds shows its error and keeps Done off`() {
        signedInNewUser()
        val (_, screen) = createProfileScreen()
        screen.binding.genderInput.performClick()
        pickMenuItem(1)
        // 1800 lies below 1920, the lower bound in the error text.
        screen.binding.yearInput.setText("1800")
        idleUntil { screen.binding.yearLayout.error != null }
        // The upper year comes from BirthYearValidator itself, so the expected text follows it.
        assertEquals("Enter a year between 1920 and ${BirthYearValidator.getMaxYear()}", screen.binding.yearLayout.error.toString())
        assertFalse(screen.binding.submitButton.isEnabled)
    }
}
