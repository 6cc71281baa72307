/*
 * Builds, on each invoke, an android.resource URI for the raw alarm sound bundled in this app's
 * own package.
 */
package app.notifications

import android.content.Context
import android.net.Uri
import app.notifications.NotificationHelper.ChannelSpec
import com.bradanix.notifications.R

class AlarmSoundUri(private val channelType: ChannelSpec, private val context: Context) :
    Function0<Uri> {
    override fun invoke(): Uri {
        return Uri.parse("android.resource://" + context.packageName + "/" + R.raw.alarm)
    }
}
