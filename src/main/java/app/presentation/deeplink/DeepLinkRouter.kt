/*
 * Entry point that takes a possibly absent intent plus the listener to notify.
 */
package app.presentation.deeplink

import android.content.Intent
import arrow.core.Either

interface DeepLinkRouter {
    fun onIntentReceived(intent: Either<Unit, Intent>, listener: DeepLinkListener)
}
