package host.playservices

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import stubs.backend.Backend

/**
 * Stand-in for Play services' part of push delivery (the host that receives a message for this
 * device and hands it to the app): a message's data goes to the app's messaging service as the
 * intent the host sends, through the served client's `handleIntent`, which calls
 * `onMessageReceived`. Tests and the start pass the service (e.g. one Robolectric built).
 */
object PushHost {
    private var nextId = 0

    /** The intent the host sends for a data message. */
    @Synchronized
    fun intentFor(data: Map<String, String>): Intent =
        Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            data.forEach { (k, v) -> putExtra(k, v) }
            putExtra("google.message_id", "local-${++nextId}")
        }

    fun deliver(service: FirebaseMessagingService, data: Map<String, String>) {
        service.handleIntent(intentFor(data))
    }

    /** Delivers, in order, the backend replacement's queued pushes for [token]; returns how many. */
    fun deliverPending(service: FirebaseMessagingService, backend: Backend, token: String): Int {
        val due = synchronized(backend) {
            backend.pushes.filter { it.token == token }.also { backend.pushes.removeAll(it) }
        }
        due.forEach { deliver(service, it.data) }
        return due.size
    }
}
