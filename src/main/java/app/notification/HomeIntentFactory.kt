package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notification.intent.NotificationIntentProvider
import com.obromex.guardians.home.HomeActivity

/**
 * A notification's tap opens the home screen, bringing the app's task to the front.
 */
class HomeIntentFactory : NotificationIntentProvider {

    override fun getPendingIntent(context: Context): PendingIntent = PendingIntent.getActivity(
        context, 0, Intent(context, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
        PendingIntent.FLAG_UPDATE_CURRENT
    )
}
