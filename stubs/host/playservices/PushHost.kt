package host.playservices

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FcmBroadcastProcessor
import stubs.backend.Backend
import stubs.backend.Push

/**
 * Stand-in for Play services' part of push delivery (the host that receives a message for this
 * device and hands it to the app): a message goes, as the host's `RECEIVE` intent, through the
 * served client's `FcmBroadcastProcessor` (what its receiver does with the host's broadcast) to the app's
 * messaging service, the one the manifest declares for `MESSAGING_EVENT`, whose `handleIntent`
 * calls `onMessageReceived`. A notification message carries its title and body as the host sends
 * them (`gcm.n.*`). A new token reaches the service's `onNewToken` the same way.
 */
object PushHost {
    private var nextId = 0

    /** The intent the host sends for a message. */
    @Synchronized
    fun intentFor(push: Push): Intent =
        Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            push.data.forEach { (k, v) -> putExtra(k, v) }
            if (push.body != null) {
                putExtra("gcm.n.e", "1"); putExtra("gcm.n.title", push.title); putExtra("gcm.n.body", push.body)
            }
            putExtra("google.message_id", "local-${++nextId}")
        }

    /** Hands a message to the app's messaging service. */
    fun deliver(context: Context, push: Push) {
        FcmBroadcastProcessor(context).process(intentFor(push))
    }

    /** Gives the app's messaging service a new token for this device. */
    fun newToken(context: Context, token: String) {
        FcmBroadcastProcessor(context).process(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))
    }

    /** Delivers, in order, the backend replacement's queued pushes for [token]; returns how many. */
    fun deliverPending(context: Context, backend: Backend, token: String): Int {
        val due = synchronized(backend) {
            backend.pushes.filter { it.token == token }.also { backend.pushes.removeAll(it) }
        }
        due.forEach { deliver(context, it) }
        return due.size
    }
}
