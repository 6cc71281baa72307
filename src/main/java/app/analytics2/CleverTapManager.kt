/*
 * Wraps the CleverTap SDK behind CleverTapService. The SDK instance is set up once, on first use,
 * and kept as a Result, so token registration can branch on whether setup succeeded. Notification
 * parsing and rendering do not use that cached result; they go through the SDK's static helpers.
 * getNotificationBundle filters incoming push data down to CleverTap payloads, while
 * createNotification renders whatever bundle it is given without repeating that check.
 */
package app.analytics2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.bradanix.clevertap.R
import common.notificationData
import core.result.catchAll as resultOf
import core.result.Result
import core.result.discardError
import logging.logb

class CleverTapManager(private val context: Context) : CleverTapService {
    /**
     * lazy caches whatever Result the block yields. Setting the debug level, fetching the default
     * instance and registering the lifecycle callback therefore run once per manager, and a stored
     * Failure is returned on every later call without a retry.
     */
    private val cleverTapLazy = lazy {
        resultOf {
            CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.OFF)
            // The !! on a null instance and the Application cast below both throw inside the
            // resultOf block.
            CleverTapAPI.getDefaultInstance(context)!!
                .apply {
                    // Initialize the ActivityLifecycleCallback
                    ActivityLifecycleCallback.register(this@CleverTapManager.context.applicationContext as Application)
                }
        }
    }

    /**
     * Exposes the cached instance with the error detail dropped; this never retries setup.
     */
    override fun getCleverTap() = cleverTapLazy.value.discardError()

    override fun registerFcmToken(fcmRedId: String) {
        // If setup failed, the token is dropped silently and no notification channel is created.
        when (val cleverTap = cleverTapLazy.value) {
            is Result.Success -> {
                // The token is pushed first; the channel then uses the id and name from string
                // resources, an empty description and high importance.
                cleverTap.value.pushFcmRegistrationId(fcmRedId, true)
                // Create a notification channel
                CleverTapAPI.createNotificationChannel(
                    context,
                    context.getString(R.string.clevertap_notification_channel_id),
                    context.getString(R.string.clevertap_notification_channel_name),
                    "",
                    NotificationManager.IMPORTANCE_HIGH,
                    true
                )
            }
            is Result.Failure -> {} // Do nothing
        }
    }

    /**
     * Example: an empty map from notificationData gives Failure(Unit). A non-empty map is copied
     * entry by entry into a Bundle of strings and kept only if the SDK reports it as from
     * CleverTap; otherwise the result is Failure(Unit). Only successes are logged.
     */
    override fun getNotificationBundle(messageData: Map<String, String>): Result<Unit, Bundle> {
        // An empty payload is treated as a failure
        val data = when (val result = messageData.notificationData()) {
            is Result.Success -> if (result.value.isEmpty()) Result.Failure(Unit) else Result.Success(result.value)
            is Result.Failure -> result
        }
        val bundleResult: Result<Unit, Bundle> = when (data) {
            is Result.Success -> {
                // Converts to Bundle
                val bundle = Bundle()
                for ((key, value) in data.value) {
                    bundle.putString(key, value)
                }
                // Checks if the notification is from CleverTap
                if (CleverTapAPI.getNotificationInfo(bundle).fromCleverTap) Result.Success(bundle)
                else Result.Failure(Unit)
            }
            is Result.Failure -> data
        }
        if (bundleResult is Result.Success) {
            logb("CleverTapManager", "Notification bundle received: $bundleResult")
        }
        return bundleResult
    }

    override fun createNotification(extras: Bundle) {
        // Uses the static SDK call, so it works even when the cached instance failed.
        CleverTapAPI.createNotification(context, extras)
    }
}
