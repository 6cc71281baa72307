/*
 * Wraps the given intent in a new titled system chooser on each call.
 */
package app.ui.util

import android.app.PendingIntent
import android.content.Intent

class ChooserIntentProvider(private val intent : Intent, private val title : CharSequence, private val  pendingIntent: PendingIntent? = null) : () -> Intent {

    override fun invoke(): Intent {

        // If a PendingIntent is given, its sender is told which target the user chose.
        val i = Intent.createChooser(intent, title, pendingIntent?.intentSender)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        return i
    }

}
