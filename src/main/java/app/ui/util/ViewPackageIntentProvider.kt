/*
 * Builds a view intent for the URI, optionally bound to one app.
 */
package app.ui.util

import android.content.Intent
import android.net.Uri

class ViewPackageIntentProvider(private val uri: Uri, private val packageName : String? =null) : () -> Intent {

    override fun invoke(): Intent {

        return Intent("android.intent.action.VIEW", uri)
            .apply {

                // The package and the new-task flag are set only together; with no package,
                // neither is set.
                packageName?.run {
                    setPackage(this);
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

            }

    }
}
