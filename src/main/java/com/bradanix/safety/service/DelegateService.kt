package com.bradanix.safety.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import app.service.BaseService
import app.guardians.mapping.logLocation
import app.safety.state.ActiveState
import app.safety.state.InactiveState
import app.safety.state.SafetyStateWriter
import org.koin.android.ext.android.inject

/** Bound service that receives the app's foreground and background updates through a [Messenger]
 * and forwards them to the [SafetyStateWriter]. */
class DelegateService : BaseService() {

    /**
     * Handler() binds to the Looper of the creating thread. Since it is created in onBind, which
     * runs on the main thread, messages are handled there.
     */
    class IncomingHandler(
        private val service: DelegateService
    ) : Handler() {

        override fun handleMessage(msg: Message) {

            // what: 0 when the app is in the foreground, 1 when it is in the background
            val update = when (msg.what) {
                0 -> SharingLevel.IncomingUpdate
                1 -> SharingLevel.OutGoingUpdate
                else -> SharingLevel.OtherUpdate
            }

            when (update) {

                SharingLevel.IncomingUpdate -> {
                    logLocation("DelegateService", "onAppInForeground")
                    service.controller.updateState(state = ActiveState)
                }

                SharingLevel.OutGoingUpdate -> {
                    logLocation("DelegateService", "onAppInBackground")
                    service.controller.updateState(state = InactiveState)
                }

                // Unknown message codes leave the safety state unchanged.
                SharingLevel.OtherUpdate -> {
                }
            }

        }

    }

    private val controller: SafetyStateWriter by inject()

    private lateinit var messenger: Messenger

    override fun onCreate() {
        super.onCreate()
        logLocation("DelegateService", "Delegate service created")
    }

    /**
     * The system recreates the service after killing it, passing a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    /* Binder API */
    override fun onBind(intent: Intent?): IBinder? {
        // The system normally calls onBind once and caches the returned binder for later clients.
        messenger = Messenger(IncomingHandler(this))
        return messenger.binder
    }

    companion object {

        fun createIntent(context: Context): Intent = Intent(context, DelegateService::class.java)

    }

}

/**
 * The app-state updates the delegate service tells apart: foreground, background, and any other
 * message code.
 */
private sealed class SharingLevel {
    object IncomingUpdate : SharingLevel()
    object OutGoingUpdate : SharingLevel()
    object OtherUpdate : SharingLevel()
}
