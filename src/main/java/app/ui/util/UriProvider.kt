/*
 * Parses the stored string into a Uri on each call.
 */
package app.ui.util

import android.net.Uri

class UriProvider(private val uriString: String) : () -> Uri {

    override fun invoke(): Uri {

        return Uri.parse(uriString)
    }

}
