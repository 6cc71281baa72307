/*
 * Receives SMS Retriever broadcasts and hands their outcome to an injected handler. Every call is
 * logged, and only the SMS-retrieved action is examined. A SUCCESS status passes the message text
 * to the handler, a TIMEOUT status is logged and then dismisses the handler, and any other or
 * missing status is ignored.
 */
package com.bradanix.auth.verify.domain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.guardians.mapping.logLocation
import app.auth.verify2.SmsRetriever as SmsRetrieverHandler
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SmsRetrieverBroadcast : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved lazily from Koin on first use, and aliased to keep it apart from the Play services
     * SmsRetriever that supplies the constants.
     */
    private val smsHandler: SmsRetrieverHandler by inject()

    override fun onReceive(context: Context?, intent: Intent?) {

        logLocation("SmsRetrieverBroadcast", "Broadcast triggered for sms retriever.")

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {

            val extras = intent?.extras
            // The safe cast turns a missing or non-Status extra into null, which then matches no
            // branch below.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {

                    // Get SMS message contents
                    val smsMessage = intent?.extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    smsHandler.receiveSms(smsMessage)

                }
                CommonStatusCodes.TIMEOUT -> {
                    logLocation("SmsRetrieverBroadcast", "Sms Retriever timeout.")
                    smsHandler.dismiss()
                }
            }
        }
    }
}
