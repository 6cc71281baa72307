package app.auth.verify

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.analytics.auth.AuthAnalytics
import app.auth.verify2.SmsRetriever
import arrow.core.Either
import arrow.core.Some
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import com.obromex.android.sdk.TruecallerSDK
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The code check through UserVerification and the verification SDK stand-in: a number gets a
 * 6-digit code, a wrong code is a verification error and the user may try again, the delivered
 * code completes the verification with an access token.
 */
@RunWith(RobolectricTestRunner::class)
class CodeCheckTest {

    private inline fun <reified T> stand(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private val verification = UserVerification(
        RuntimeEnvironment.getApplication(),
        stand<AuthAnalytics> { null },
        stand<AuthService> { null },
        // No remote value: the Firebase flag keeps its default (off), so the SDK verifies.
        stand<RemoteConfigSource> { Either.Left(IllegalStateException("no value")) },
        stand<SmsRetriever> { null },
    )

    private fun events(): List<VerificationState> {
        shadowOf(Looper.getMainLooper()).idle()
        return generateSequence { verification.profileChannel.tryReceive().getOrNull() }.toList()
    }

    @Test
    fun `a wrong code is refused and the delivered one verifies the number`() = runBlocking {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        verification.requestVerification("+44", "7700900123", activity)
        val code = TruecallerSDK.lastDeliveredCode!!
        assertEquals(6, code.length)
        assertEquals(listOf(VerificationState.Timeout, VerificationState.OTPReceived(Some(code))), events())

        verification.verifyOTP(if (code == "123456") "654321" else "123456")
        assertEquals(listOf(VerificationState.VerificationError(3, "invalid verification code")), events())

        verification.verifyOTP(code)
        val done = events().single()
        assertTrue(done is VerificationState.SuccessWithoutProfile && done.token.isNotBlank())
    }
}
