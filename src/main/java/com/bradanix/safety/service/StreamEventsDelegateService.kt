/*
 * Bound service that owns stream-event handling. It exposes itself as the repository of
 * StreamEventsOwner and holds the send status, which starts as Active. On creation it registers a
 * receiver whose handler is given this service.
 */
package com.bradanix.safety.service

import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import app.location.sharing.StreamEventsOwner
import app.service.BaseService
import kotlinx.coroutines.flow.MutableStateFlow

class StreamEventsDelegateService : BaseService(), StreamEventsOwner {

    val state = MutableStateFlow<app.guardian.stream.SendStatus>(app.guardian.stream.SendStatus.Active)

    val eventReceiver by lazy {
        app.location.sharing.StreamEventReceiver(
            app.location.sharing.StreamEventHandler(this)
        )
    }

    private val binder by lazy { LocalBinder() }

    override val repository get() = this

    /**
     * Local clients cast the returned binder and read service to call this instance directly.
     */
    inner class LocalBinder : Binder() {
        val service get() = this@StreamEventsDelegateService
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        registerReceiver(
            eventReceiver, IntentFilter("com.obromex.guardians.safety.actions.STREAM_EVENT")
        )
    }
}
