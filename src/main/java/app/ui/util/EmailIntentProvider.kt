/*
 * Builds a send intent prefilled with the recipient, subject and body.
 */
package app.ui.util

import android.content.Intent
import android.net.Uri

class EmailIntentProvider(private val address: String, private val subject: String, private val body: String, private val mailtoUri: Uri) : () -> Intent {

    override fun invoke(): Intent {

        return Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            // The ACTION_SENDTO selector with the given URI decides which apps can handle the
            // intent, while the ACTION_SEND extras still carry the content.
            selector = Intent(Intent.ACTION_SENDTO, mailtoUri)
        }
    }
}
