/*
 * Starts the real application, takes the SmsRetriever it registers with Koin and adds a listener
 * that records extracted codes. SmsHost then hands a text message to the app, and the test checks
 * that exactly one code, the digits from the message, reached the listener.
 */
package com.bradanix.auth.verify.domain

import android.os.Looper
import app.auth.verify2.SmsRetriever
import app.auth.verify2.SmsRetrieverCallback
import com.obromex.guardians.GuardiansApp
import host.playservices.SmsHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class SmsRetrieverBroadcastTest {

    @Test
    fun `the code of a text message Play services hands on reaches the app's retriever listener`() {
        val codes = mutableListOf<String>()
        runBlocking {
            GlobalContext.get().get<SmsRetriever>().registerListener(object : SmsRetrieverCallback {
                override fun onDismissed() = Unit
                override fun onCodeExtracted(code: String) { codes += code }
            })
        }
        // Runs whatever the registration posted to the main thread before the message is
        // delivered.
        shadowOf(Looper.getMainLooper()).idle()

        SmsHost.deliver(RuntimeEnvironment.getApplication(), "654321 is your verification code.")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("654321"), codes)
    }
}
