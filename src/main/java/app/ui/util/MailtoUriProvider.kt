/*
 * Supplies a bare mailto URI, parsed anew on each call.
 */
package app.ui.util

import android.net.Uri

object MailtoUriProvider : () -> Uri {

    override fun invoke(): Uri {

        return Uri.parse("mailto:")
    }

}
