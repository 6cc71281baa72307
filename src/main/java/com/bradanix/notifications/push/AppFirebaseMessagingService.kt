/*
 * Handles incoming push messages and push token refreshes for the app. A message first goes to
 * notificationParser to build a bundle; on success that service creates the notification.
 * Otherwise the numeric "type" entry picks a category, which is tracked when its level is 1 and
 * then passed with an optional guardianId to notificationHandler. After either branch, a message
 * carrying a notification payload is also shown as a default-channel notification. A new token is
 * registered with notificationParser at once, then saved through tokenRepository on a background
 * coroutine only when the session is authenticated.
 */
package com.bradanix.notifications.push

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.analytics.events.notification.NotificationTracker
import app.analytics2.CleverTapService
import app.guardians.mapping.logLocation
import app.notifications.NotificationHelper
import app.notification.policy.NotificationActionsManager
import app.notification.policy.NotificationRepository
import app.notification.policy.kind.CategoryKind1
import app.notification.policy.kind.CategoryKind10
import app.notification.policy.kind.CategoryKind11
import app.notification.policy.kind.CategoryKind12
import app.notification.policy.kind.CategoryKind13
import app.notification.policy.kind.CategoryKind14
import app.notification.policy.kind.CategoryKind15
import app.notification.policy.kind.CategoryKind16
import app.notification.policy.kind.CategoryKind17
import app.notification.policy.kind.CategoryKind18
import app.notification.policy.kind.CategoryKind19
import app.notification.policy.kind.CategoryKind2
import app.notification.policy.kind.CategoryKind20
import app.notification.policy.kind.CategoryKind3
import app.notification.policy.kind.CategoryKind4
import app.notification.policy.kind.CategoryKind7
import app.notification.policy.kind.CategoryKind8
import app.notification.policy.kind.CategoryKind9
import app.notification.policy.kind.CategoryKind1000
import app.notification.policy.kind.CategoryKindMinus1
import auth.session.api.SessionReader
import core.result.Result
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.toOption
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.coroutines.CoroutineContext

class AppFirebaseMessagingService : FirebaseMessagingService(), KoinComponent, CoroutineScope {

    /**
     * Coroutines launched here share one job, so cancelling this scope in onDestroy stops any
     * token save still running.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override val coroutineContext: CoroutineContext = scope.coroutineContext

    /**
     * Each dependency is looked up from Koin on first use, so a path that never touches one never
     * resolves it.
     */
    private val notificationManager: NotificationHelper by lazy { get<NotificationHelper>() }
    private val tokenRepository: NotificationRepository by lazy { get<NotificationRepository>() }
    private val permissionChecker: SessionReader by lazy { get<SessionReader>() }
    private val notificationHandler: NotificationActionsManager by lazy { get<NotificationActionsManager>() }
    private val cleverTapHelper: NotificationTracker by lazy { get<NotificationTracker>() }
    private val notificationParser: CleverTapService by lazy { get<CleverTapService>() }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logLocation(TAG, "on notification: data -> ${remoteMessage.data}")

        // Any result other than Result.Success falls through to the type-based dispatch below.
        val bundle = notificationParser.getNotificationBundle(remoteMessage.data)

        if (bundle is Result.Success) {
            logLocation(TAG, "CleverTap Notification received: data -> ${bundle.value}")

            notificationParser.createNotification(bundle.value)
        } else {
            // Pushes not handled by CleverTap are dispatched by their numeric "type".
            val type = remoteMessage.data["type"]?.toIntOrNull()
            if (type != null) {
                // Unlisted values map to CategoryKindMinus1, so type 5, 6 or 21 all become that
                // category.
                val category = when (type) {
                    1 -> CategoryKind1
                    2 -> CategoryKind2
                    3 -> CategoryKind3
                    4 -> CategoryKind4
                    7 -> CategoryKind7
                    8 -> CategoryKind8
                    9 -> CategoryKind9
                    10 -> CategoryKind10
                    11 -> CategoryKind11
                    12 -> CategoryKind12
                    13 -> CategoryKind13
                    14 -> CategoryKind14
                    15 -> CategoryKind15
                    16 -> CategoryKind16
                    17 -> CategoryKind17
                    18 -> CategoryKind18
                    19 -> CategoryKind19
                    20 -> CategoryKind20
                    1000 -> CategoryKind1000
                    else -> CategoryKindMinus1
                }

                // Only categories whose level is 1 are tracked, by their code.
                if (category.getLevel() == 1) {
                    cleverTapHelper.track(category.code)
                }

                // An absent guardianId becomes an empty option rather than null.
                notificationHandler.notifyAction(category, remoteMessage.data["guardianId"].toOption())
            }
        }

        // This runs whichever branch above was taken, whenever the message has a notification
        // payload.
        remoteMessage.notification?.let {
            // The id keeps the low 32 bits of the millisecond clock, so it may be negative;
            // messages arriving in different milliseconds get different ids and do not replace one
            // another.
            notificationManager.showWithoutCategory(
                id = System.currentTimeMillis().toInt(),
                channel = NotificationHelper.ChannelSpec.DefaultChannel
            ) {
                setContentTitle(it.title)
                setContentText(it.body)
                setAutoCancel(true)
                // A content intent is attached only when the payload has a link; the intent views
                // that link with FLAG_ACTIVITY_CLEAR_TOP and, being FLAG_ONE_SHOT, can be sent
                // only once.
                it.link?.let { deepLink ->
                    val pendingIntent = PendingIntent.getActivity(
                        applicationContext,
                        0,
                        Intent(Intent.ACTION_VIEW).apply {
                            data = deepLink
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        },
                        PendingIntent.FLAG_ONE_SHOT
                    )

                    setContentIntent(pendingIntent)
                }
                // The big-text style lets a long body expand beyond the one-line content text.
                setStyle(NotificationCompat.BigTextStyle().bigText(it.body))
            }
        }
    }

    override fun onNewToken(token: String) {
        logLocation(TAG, "On new toke: $token")

        // Registration here happens synchronously and regardless of whether a session is
        // authenticated.
        notificationParser.registerFcmToken(token)

        scope.launch(Dispatchers.IO) {
            // Not being authenticated becomes Left(false), which skips tokenRepository and logs
            // "Error saving notification token, false"; a failure returned by tokenRepository
            // lands in the same error branch.
            permissionChecker.execute(Unit)
                .map { it.isAuthenticated() }
                .flatMap { if (it) Either.Right(true) else Either.Left(false) }
                .flatMap { tokenRepository.execute(token) }
                .fold(
                    { logLocation(TAG, "Error saving notification token, $it") },
                    { logLocation(TAG, "Notification token saved successfully, $it") }
                )
        }
    }

    companion object {
        /**
         * Tag passed to every logLocation call in this service.
         */
        private const val TAG = "AppFirebaseMessagingService"
    }
}
