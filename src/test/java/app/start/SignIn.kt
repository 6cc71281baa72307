package app.start

import android.Manifest
import android.content.Context
import android.os.PowerManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.guardians.credentials.Credentials
import app.guardians.credentials.UserCredentials
import app.session.repository.SessionStore
import app.user.upload.UserLookupOperation
import arrow.core.Either
import auth.session.model.AuthState
import auth.session.model.UserSession
import com.bradanix.auth.R
import com.bradanix.auth.presentation.views.AuthFragment
import com.bradanix.auth.presentation.views.AuthOtpFragment
import com.bradanix.auth.presentation.views.SelectCountryFragment
import com.bradanix.auth.profile.presentation.CreateProfileFragment
import com.bradanix.onboarding.presentation.GettingStartedFragment
import com.bradanix.onboarding.presentation.OnBoardingFragment
import com.bradanix.permissions.presentation.RequestPermissionsFragment
import com.goodiebag.pinview.Pinview
import com.obromex.android.sdk.TruecallerSDK
import com.obromex.guardians.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow
import stubs.backend.BackendClient

/**
 * Stores what a sign-in of [phone] ([reply], the backend's answer) leaves: the session, the tokens
 * through the app's Credentials and, with [lookup], the user the profile lookup stores (the user
 * needs a profile on the backend). The calls run off the main thread while it idles, as the
 * authenticator answers through it.
 */
fun storeSignIn(reply: BackendClient.Reply, userId: String, phone: String, lookup: Boolean = true) {
    val koin = GlobalContext.get()
    val token = reply.token!!
    runBlocking {
        koin.get<SessionStore>().saveSession(UserSession(AuthState.AUTHENTICATED, Either.Right(token),
            userId = Either.Right(userId), phoneNumber = Either.Right(phone)))
    }
    val stored = CoroutineScope(Dispatchers.IO).async {
        koin.get<Credentials>().setCredentials(UserCredentials(Either.Right(token), Either.Right(reply.map["refreshToken"] as String)))
        if (lookup) koin.get<UserLookupOperation>().execute(userId)
    }
    idleUntil { stored.isCompleted }
}

/** The getting-started screen and the four carousel cards, as a new user goes through them. */
fun HomeActivity.signUpScreen(): AuthFragment {
    idleUntil { currentScreen() is GettingStartedFragment }
    findViewById<View>(com.bradanix.onboarding.R.id.action_button)!!.tap()
    idleUntil { currentScreen() is OnBoardingFragment }
    repeat(4) {
        idleFor(300)
        findViewById<View>(com.bradanix.onboarding.R.id.forward_button)!!.tap()
    }
    idleUntil { currentScreen() is AuthFragment }
    return currentScreen() as AuthFragment
}

/** On the sign-up screen: the country list, searched for [query], and its one match. */
fun HomeActivity.pickCountry(query: String) {
    findViewById<View>(R.id.country_text_view)!!.tap()
    idleUntil { currentScreen() is SelectCountryFragment }
    findViewById<EditText>(R.id.query_text_input_edit_text)!!.setText(query)
    val list = findViewById<RecyclerView>(R.id.countries_recycler_view)!!
    idleUntil { list.childCount == 1 }
    list.getChildAt(0).tap()
    idleUntil { currentScreen() is AuthFragment }
}

/** On the sign-up screen: [number] entered, then confirmed. */
fun HomeActivity.enterNumber(number: String) {
    findViewById<EditText>(R.id.phone_number_edit_text)!!.setText(number)
    idleFor(200)
    findViewById<View>(R.id.sign_up_button)!!.tap()
    idleUntil { confirmation() != null }
    confirmation()!!.requireView().findViewById<View>(R.id.primary_button)!!.tap()
}

private fun HomeActivity.confirmation(): DialogFragment? =
    currentScreen()?.childFragmentManager?.findFragmentByTag("number_confirmation_dialog") as? DialogFragment

/** The code the verification stand-in delivered, entered: a new user goes on to the profile form. */
fun HomeActivity.enterCode() {
    idleUntil { currentScreen() is AuthOtpFragment }
    findViewById<Pinview>(R.id.otp_pin_view)!!.value = TruecallerSDK.lastDeliveredCode
    // Verify is enabled once the six digits are in.
    idleUntil { findViewById<View>(R.id.submit_button)!!.isEnabled }
    findViewById<View>(R.id.submit_button)!!.tap()
    idleUntil(10_000) { currentScreen() is CreateProfileFragment }
}

/** The profile form filled in with [name] (the first gender, born 1990) and sent: dispatch sends the new user on to the permissions. */
fun HomeActivity.createProfile(name: String) {
    val profile = (currentScreen() as CreateProfileFragment).binding
    profile.nameInput.setText(name)
    profile.genderInput.tap()
    idleUntil { ShadowListPopupWindow.getLatestListPopupWindow()?.isShowing == true }
    ShadowListPopupWindow.getLatestListPopupWindow().listView!!.performItemClick(null, 0, 0)
    profile.yearInput.setText("1990")
    idleUntil { profile.submitButton.isEnabled }
    profile.submitButton.tap()
    idleUntil(10_000) { currentScreen() is RequestPermissionsFragment }
}

/**
 * On the permissions screen: the user allows what the system asks for (Dexter finds each
 * permission granted), battery optimization is already off for the app, and on the first run the
 * background location's disclosure comes before the request.
 */
fun HomeActivity.allowPermissions() {
    val app = RuntimeEnvironment.getApplication()
    systemGrants(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
        .setIgnoringBatteryOptimizations(app.packageName, true)
    findViewById<View>(com.bradanix.permissions.R.id.continue_button)!!.tap()
    idleFor()
    supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .flatMap { it.childFragmentManager.fragments }
        .first { it.tag == "location_permission_disclosure_dialog" }
        .requireView().findViewById<View>(com.bradanix.permissions.R.id.action_button)!!.tap()
}

/**
 * The system's answer to the app's request for [permissions], the user allowing them all: the
 * location dialog of SDK 35 grants coarse location with fine (the app targets 30).
 */
fun systemGrants(vararg permissions: String) {
    val coarse = listOf(Manifest.permission.ACCESS_COARSE_LOCATION).filter { Manifest.permission.ACCESS_FINE_LOCATION in permissions }
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions, *coarse.toTypedArray())
}
