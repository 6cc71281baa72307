/*
 * Loads the analytics, CleverTap, app-builder and common Koin modules into a standalone Koin
 * application. The analytics target is replaced by one that records each logged event. Each test
 * asks this Koin for one component, drives it, and checks its output: a recorded login event, the
 * CleverTap notification result, or the activity a notification's pending intent names.
 */
package app.analytics

import android.os.Looper
import app.analytics.auth.AuthAnalytics
import app.analytics.auth.LoginMethod
import app.analytics2.CleverTapService
import app.di.modules3.AppModule as AnalyticsModule
import app.di.network.NetworkModule as CleverTapModule
import app.di2.AppModuleBuilder
import app.model.user.UserInfo
import app.modules.AppModules as CommonModule
import app.notification.intent.NotificationIntentProvider
import arrow.core.Either
import com.obromex.guardians.home.HomeActivity
import core.result.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The analytics, CleverTap and app modules as the app loads them: sign-in attempts reach the
 * analytics target with the number in international form, CleverTap's pushes are told from other
 * pushes, and a notification's tap opens home.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsModulesTest {

    private val events = mutableListOf<AnalyticsEvent>()

    /**
     * koinApplication builds a Koin that is not started globally, so components are fetched
     * through koin.get.
     */
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        // The inline module last in the list supplies the recording AnalyticsTarget, and the login
        // tests depend on AuthAnalytics reaching it.
        modules(AnalyticsModule.module, CleverTapModule.module, module(false, AppModuleBuilder), CommonModule.module, module {
            // What reaches the analytics services (Firebase is not set up on this machine).
            single<AnalyticsTarget> { object : AnalyticsTarget {
                override fun log(event: AnalyticsEvent) { events += event }
                override fun registerUninstall() = Unit
                override fun pushUserInfo(info: UserInfo) = Unit
                override fun setUserId(userId: String?) = Unit
                /**
                 * A Left with Unit stands for "no CleverTap id".
                 */
                override fun getCleverTapId(): Either<Unit, String> = Either.Left(Unit)
            } }
        })
    }.koin

    /**
     * This tracks one Firebase sign-in attempt for the given number and returns the identity
     * parameter of the Login_Attempted event; single fails the test if there are none or several.
     */
    private fun loginAttemptIdentity(number: String): Any? {
        koin.get<AuthAnalytics>().trackTruecallerPresence(LoginMethod.Firebase, false, number, null)
        // Idling the main looper lets work posted to it run before the recorded events are read.
        shadowOf(Looper.getMainLooper()).idle()
        return events.single { it.name == "Login_Attempted" }.params["identity"]
    }

    @Test
    fun `a sign-in attempt is logged with the number in international form`() {
        // For example, 919876543210, twelve digits starting with the country code 91, is logged as
        // +919876543210, with only the plus sign added.
        assertEquals("+919876543210", loginAttemptIdentity("919876543210"))
    }

    @Test
    fun `a number that is no phone number is logged as an empty identity`() {
        // Letters make the input unparsable, and the identity is then logged as an empty string
        // rather than being left out.
        assertEquals("", loginAttemptIdentity("12ab"))
    }

    @Test
    fun `only CleverTap's pushes become CleverTap notifications`() {
        val cleverTap = koin.get<CleverTapService>()
        // A map with wzrk_pn is accepted, while a map with only a type key, or an empty map, gives
        // a Failure.
        assertTrue(cleverTap.getNotificationBundle(mapOf("wzrk_pn" to "true", "nm" to "Hello")) is Result.Success)
        assertTrue(cleverTap.getNotificationBundle(mapOf("type" to "invitation")) is Result.Failure)
        assertTrue(cleverTap.getNotificationBundle(emptyMap()) is Result.Failure)
    }

    @Test
    fun `a notification's tap opens home`() {
        // savedIntent is the intent the pending intent wraps, so its component names the activity
        // that a tap starts.
        val intent = shadowOf(koin.get<NotificationIntentProvider>().getPendingIntent(RuntimeEnvironment.getApplication())).savedIntent
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
    }
}
