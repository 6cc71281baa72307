package core.intent

import android.app.PendingIntent
import android.content.Intent
import app.ui.util.ChooserIntentProvider
import app.ui.util.EmailIntentProvider
import app.ui.util.MailtoUriProvider
import core.result.Result
import core.result.catchAll

/** A mail to [address] with [subject] (empty when null) and [body], for email apps only. */
fun getMailIntent(address: String, subject: String?, body: String): Result<Throwable, Intent> =
    catchAll { EmailIntentProvider(address, subject ?: "", body, MailtoUriProvider()).invoke() }

/** A chooser over [intent] titled [title]; [pendingIntent] hears which app was picked. */
fun createSharableIntent(intent: Intent, title: CharSequence?, pendingIntent: PendingIntent?): Result<Throwable, Intent> =
    catchAll { ChooserIntentProvider(intent, title ?: "", pendingIntent).invoke() }
