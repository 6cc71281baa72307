/*
 * Builds the view model with java.lang.reflect.Proxy objects for most of its dependencies and real
 * view-state flows, then checks two of its rules directly. formatSeconds turns a time into a
 * zero-padded minutes:seconds string. observeVerificationEvents turns a successful verification
 * event into a Some payload on VerificationViewState, carrying the verification type and the
 * number held in PhoneNumberViewState. JUnit builds a new instance for each test method, so every
 * test gets its own view model.
 */
package auth.presentation

import app.analytics.auth.AuthAnalytics
import app.auth.verify.AuthService
import app.auth.verify.UserVerification
import app.auth.verify.VerificationState
import app.auth.verify.model.VerificationType
import app.auth.verify2.SmsRetriever
import app.coroutines.DefaultCoroutineContexts
import app.guardians.mapping.createEntryMap
import app.guardians.presentation.model.PhoneNumber
import arrow.core.Either
import arrow.core.Some
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * The sign-in view model's own rules: the missed-call countdown shows minutes and seconds, and a
 * completed verification (Firebase or the SDK's code) becomes the verified info of the number the
 * user typed, which the screen then authenticates.
 */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {

    /**
     * Returns a Proxy implementing T, and every method call on it returns answer(method name). T
     * must be an interface. A method with a primitive return type cannot take a null answer.
     */
    private inline fun <reified T> stand(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * Each view-state class maps to its own MutableStateFlow. PhoneNumberViewState starts as
     * country GB with number 7700900123, the number the second test expects back as verified. The
     * RemoteConfigSource proxy answers every call with Either.Left.
     */
    private val viewModel = AuthViewModel(
        DefaultCoroutineContexts, stand { null },
        StatesHolder(createEntryMap(
            CountriesViewState::class to MutableStateFlow(CountriesViewState()),
            PhoneNumberViewState::class to MutableStateFlow(PhoneNumberViewState("GB", "7700900123")),
            LoginViewState::class to MutableStateFlow(LoginViewState()),
            VerificationViewState::class to MutableStateFlow(VerificationViewState()),
            OtpViewState::class to MutableStateFlow(OtpViewState()),
            TimerViewState::class to MutableStateFlow(TimerViewState()),
        )),
        stand { null }, stand { null }, stand { null }, stand { null }, stand { null }, stand { null },
        stand { null }, stand { null },
        UserVerification(
            RuntimeEnvironment.getApplication(), stand<AuthAnalytics> { null }, stand<AuthService> { null },
            stand<RemoteConfigSource> { Either.Left(IllegalStateException("no value")) }, stand<SmsRetriever> { null },
        ),
        stand { null }, stand { null }, stand { null }, stand { null }, stand { null }, stand { null },
    )

    @Test
    fun `the countdown shows minutes and seconds`() {
        // The argument is in milliseconds. 75_000 is 75 s, or 1 min 15 s, giving 01:15. 9_999 is
        // 9.999 s and shows 00:09, so a partial second is dropped, not rounded.
        assertEquals("01:15", viewModel.formatSeconds(75_000))
        assertEquals("00:09", viewModel.formatSeconds(9_999))
    }

    @Test
    fun `a Firebase sign-in and the SDK's code both verify the typed number`() = runBlocking {
        for ((event, type) in listOf(
            VerificationState.FirebaseAuthSuccess("firebase-token") to VerificationType.FIREBASE_PHONE_AUTH_USER_VERIFICATION,
            VerificationState.SuccessWithoutProfile("sdk-token") to VerificationType.NON_TC_USER_VERIFICATION,
        )) {
            viewModel.observeVerificationEvents(event)
            // The cast fails if the payload is not Some. Each loop pass reads the state right
            // after its own event, so the second event's payload replaces the first's.
            val verified = (viewModel.statesHolder.stateValue<VerificationViewState>().payload as Some).value
            assertEquals(Some(type), verified.verificationType)
            // PhoneNumber takes the number first and the country second, the reverse of
            // PhoneNumberViewState's order.
            assertEquals(Some(PhoneNumber("7700900123", "GB")), verified.number)
        }
    }
}
