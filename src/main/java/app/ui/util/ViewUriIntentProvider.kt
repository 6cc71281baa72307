/*
 * Builds a plain view intent for the URI, with no package or flags.
 */
package app.ui.util

import android.content.Intent
import android.net.Uri

class ViewUriIntentProvider(private val uri: Uri) : () -> Intent {

    override fun invoke(): Intent  {

        return Intent(Intent.ACTION_VIEW, uri)
    }
}
