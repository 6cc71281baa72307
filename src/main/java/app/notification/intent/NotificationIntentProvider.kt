/*
 * Declares one operation: build a PendingIntent from an Android Context.
 */
package app.notification.intent

import android.app.PendingIntent
import android.content.Context

interface NotificationIntentProvider {
    fun getPendingIntent(context: Context): PendingIntent

}
