package app.notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import core.result.toResult
import app.guardians.mapping.logLocation
import app.notification.intent.NotificationIntentProvider
import app.notification.policy.NotificationPolicy
import com.bradanix.notifications.R
import core.result.Result

class NotificationHelper(
    private val context: Context,
    private val intentsProvider: NotificationIntentProvider,
    private val notificationManager: NotificationPolicy
) {

    /**
     * Defaults are set before builder runs, so the caller's lambda can override any of them.
     * Priority is left unset here.
     */
    fun buildNotification(channel: ChannelSpec, builder: NotificationCompat.Builder.() -> Unit): Notification {
        val notificationBuilder = NotificationCompat.Builder(context, channel.id)
        notificationBuilder.setContentIntent(intentsProvider.getPendingIntent(context))
        notificationBuilder.setSmallIcon(R.drawable.ic_guardians_notification_icon)
        notificationBuilder.setColor(context.getColor(R.color.colorPrimary))
        // All notifications from this helper share one group key, so the system may bundle them
        // together.
        notificationBuilder.setGroup("com.obromex.guardians.NORMAL")
        builder(notificationBuilder)
        return notificationBuilder.build()
    }

    /**
     * Posts given [notification] with ID [id] into the Tray if given [category] is allowed to post.
     * */
    fun postIfAllowed(id: Int, notification: Notification, category: NotificationCategory) {
        // A failed policy check is treated the same as a refusal: nothing is posted.
        val result = notificationManager.canNotify(category).toResult()
        val isAllowed = result is Result.Success && result.value
        if (isAllowed) {
            // Posted with a null tag so that cancel(id) in cancelCategory matches it.
            NotificationManagerCompat.from(context).notify(null, id, notification)
            // Disabled only after posting, so the category stays blocked until cancelCategory
            // re-enables it.
            notificationManager.disableCategory(category)
        } else {
            logLocation("Notifications", "Notification criteria didn't satisfy for $category")
        }
    }

    /**
     * Re-enables the category so the next postIfAllowed for it can post again.
     */
    fun cancelCategory(id: Int, notificationCategory: NotificationCategory) {
        notificationManager.enableCategory(notificationCategory)
        NotificationManagerCompat.from(context).cancel(id)
    }

    /**
     * Constructs and shows notification with ID [id] in the Tray if given [notificationCategory] is allowed to
     * be notified at the time, otherwise it will ignore to post a notification. [builder] lambda function is
     * used to construct notification's payload.
     */
    fun showCategorized(
        id: Int,
        channel: ChannelSpec,
        notificationCategory: NotificationCategory,
        builder: NotificationCompat.Builder.() -> Unit
    ) {
        val notificationBuilder = NotificationCompat.Builder(context, channel.id)
        notificationBuilder.setSmallIcon(R.drawable.ic_guardians_notification_icon)
        // Priority affects devices before Android 8; later versions use the importance of the
        // channel itself.
        notificationBuilder.setPriority(priorityFor(channel.importance))
        notificationBuilder.setColor(context.getColor(R.color.colorPrimary))
        notificationBuilder.setContentIntent(intentsProvider.getPendingIntent(context))
        notificationBuilder.setGroup("com.obromex.guardians.NORMAL")
        builder(notificationBuilder)
        postIfAllowed(id, notificationBuilder.build(), notificationCategory)
    }

    /**
     * Constructs and shows notification with ID [id] in the Tray under [UnknownCategory] in given [channel].
     * [builder] lambda function is used to construct notification's payload.
     */
    fun showWithoutCategory(id: Int, channel: ChannelSpec, builder: NotificationCompat.Builder.() -> Unit) {
        val notificationBuilder = NotificationCompat.Builder(context, channel.id)
        notificationBuilder.setSmallIcon(R.drawable.ic_guardians_notification_icon)
        notificationBuilder.setPriority(priorityFor(channel.importance))
        notificationBuilder.setColor(context.getColor(R.color.colorPrimary))
        notificationBuilder.setContentIntent(intentsProvider.getPendingIntent(context))
        notificationBuilder.setGroup("com.obromex.guardians.NORMAL")
        builder(notificationBuilder)
        // UnknownCategory still goes through the policy check and is disabled after posting like
        // any other.
        postIfAllowed(id, notificationBuilder.build(), UnknownCategory)
    }

    private fun priorityFor(importance: Int): Int = when (importance) {
        NotificationManagerCompat.IMPORTANCE_MAX -> NotificationCompat.PRIORITY_MAX
        NotificationManagerCompat.IMPORTANCE_HIGH -> NotificationCompat.PRIORITY_HIGH
        NotificationManagerCompat.IMPORTANCE_LOW -> NotificationCompat.PRIORITY_LOW
        NotificationManagerCompat.IMPORTANCE_MIN, NotificationManagerCompat.IMPORTANCE_NONE -> NotificationCompat.PRIORITY_MIN
        else -> NotificationCompat.PRIORITY_DEFAULT
    }

    /**
     * Registers every channel of [ChannelSpec.all] with the system; registering an existing
     * channel again only updates its name and description.
     */
    fun createNotificationChannels() {
        val channels = ChannelSpec.all.map { spec ->
            NotificationChannelCompat.Builder(spec.id, spec.importance)
                .setName(context.getString(spec.nameRes))
                .setDescription(context.getString(spec.descriptionRes))
                .build()
        }
        NotificationManagerCompat.from(context).createNotificationChannelsCompat(channels)
    }

    /**
     * id is the Android notification channel id used when building notifications; importance also
     * feeds setPriority in the show methods.
     */
    sealed class ChannelSpec(
        val id: String,
        val nameRes: Int,
        val descriptionRes: Int,
        val importance: Int
    ) {

        object DefaultChannel : ChannelSpec(
            "default_notifications_channel",
            R.string.default_notification_channel_name,
            R.string.default_notification_channel_description,
            NotificationManagerCompat.IMPORTANCE_DEFAULT
        )

        object LocationSharingChannel : ChannelSpec(
            "location_sharing_notification_channel",
            R.string.location_sharing_notification_channel_name,
            R.string.location_sharing_notification_channel_description,
            NotificationManagerCompat.IMPORTANCE_LOW
        )

        object SecurityAlertsChannel : ChannelSpec(
            "security_alerts_channel",
            R.string.security_alerts_notification_channel_name,
            R.string.security_alerts_notification_channel_description,
            NotificationManagerCompat.IMPORTANCE_HIGH
        )

        object EmergencyChannel : ChannelSpec(
            "emergency_alerts_channel",
            R.string.emergency_sos,
            R.string.emergency_sos_notification_channel,
            NotificationManagerCompat.IMPORTANCE_HIGH
        )

        companion object {
            val none: ChannelSpec? = null

            /**
             * A new ChannelSpec object must be added here to be included in this list.
             */
            // Built on each read: a list held in the companion would hold null for the channel
            // whose own initialization started the class's.
            val all get() = listOf(
                SecurityAlertsChannel, DefaultChannel,
                LocationSharingChannel, EmergencyChannel
            )
        }
    }
}
