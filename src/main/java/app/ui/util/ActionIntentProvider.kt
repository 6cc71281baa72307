/*
 * Builds a new action Intent on every call, flagged to start in a new task.
 */
package app.ui.util

import android.content.Intent
import android.net.Uri

class ActionIntentProvider(private val action: String, private val data: Uri, private val packageName : String? = null) : () -> Intent {

    override fun invoke(): Intent {
        val i =  Intent(action, data)
        // A null package leaves the intent implicit.
        packageName?.let(i::setPackage)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i
    }

}
