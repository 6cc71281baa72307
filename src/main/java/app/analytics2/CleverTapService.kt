/*
 * Abstracts CleverTap access: the SDK instance, FCM token registration, and filtering and
 * rendering push notification bundles.
 */
package app.analytics2

import android.os.Bundle
import com.clevertap.android.sdk.CleverTapAPI
import core.result.Result

interface CleverTapService {
    fun getCleverTap(): Result<Unit, CleverTapAPI>
    fun registerFcmToken(fcmRedId: String)
    fun getNotificationBundle(messageData: Map<String, String>): Result<Unit, Bundle>
    fun createNotification(extras: Bundle)
}
