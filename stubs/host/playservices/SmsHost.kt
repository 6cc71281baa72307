package host.playservices

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for the host's part of the SMS retriever (Google Play services, which is not here): a
 * text message that reaches this device goes to the app as Play services hands it on, as the
 * `SMS_RETRIEVED` broadcast with a SUCCESS status and the message. The sign-in stand-ins send
 * their codes through it. [client] is the retriever client the app gets from
 * `SmsRetriever.getClient`: starting the retriever succeeds, as with Play services present.
 */
object SmsHost {

    /** The text of the message delivered last, for tests and the start, which play the user. */
    @Volatile
    var lastMessage: String? = null
        private set

    fun deliver(context: Context, message: String) {
        lastMessage = message
        val app = context.applicationContext ?: context
        app.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .setPackage(app.packageName)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message)
        )
    }

    /** How many times the app started the retriever, for tests and the start. */
    @Volatile
    var retrieverStarts: Int = 0
        private set

    fun client(context: Context): SmsRetrieverClient = object : SmsRetrieverClient(context) {
        override fun startSmsRetriever(): Task<Void?> {
            retrieverStarts++
            return Tasks.forResult(null)
        }

        override fun startSmsUserConsent(senderPhoneNumber: String?): Task<Void?> = Tasks.forResult(null)
    }
}
