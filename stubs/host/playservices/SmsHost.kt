package host.playservices

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Stand-in for the host's part of the SMS retriever (Google Play services, which is not here): a
 * text message that reaches this device goes to the app as Play services hands it on, as the
 * `SMS_RETRIEVED` broadcast with a SUCCESS status and the message. The sign-in stand-ins send
 * their codes through it.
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
}
