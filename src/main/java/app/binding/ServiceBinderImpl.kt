package app.binding

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import java.util.concurrent.atomic.AtomicReference

/**
 * Default implementation of the [ServiceBinder] interface for binding to a service asynchronously.
 */
class ServiceBinderImpl(
    private val onConnected: (ComponentName, IBinder) -> Unit,
    private val onDisconnected: (ComponentName) -> Unit,
) : ServiceBinder {

    private val lock = Any()
    private val state = AtomicReference<ConnectionState>(Disconnected)
    /**
     * Replaced on disconnect, so awaitBinder waits on whichever instance is current.
     */
    private var deferredBinder = CompletableDeferred<IBinder>()

    /**
     * Binds to the specified service asynchronously.
     *
     * @param context The context in which to bind to the service.
     * @param intent The intent used to bind to the service.
     * @return A Deferred representing the service connection establishment, containing the service's binder object.
     */
    override fun bindAsync(context: Context, intent: Intent): Deferred<IBinder> = synchronized(lock) {
        when (state.get()) {
            Disconnected -> {
                // Set before bindService so repeated calls return the pending deferred instead of
                // binding twice.
                state.set(Binding)
                context.bindService(intent, this, Context.BIND_AUTO_CREATE)
                deferredBinder
            }
            // Binding and Connected share the current deferred; once completed, await returns at
            // once.
            Binding -> deferredBinder
            Connected -> deferredBinder
        }
    }

    /**
     * Awaits the connection to the service.
     *
     * @return The service's binder object.
     */
    override suspend fun awaitBinder(): IBinder = deferredBinder.await()

    /**
     * Callback method called when the service is connected.
     *
     * @param name The name of the connected service.
     * @param service The binder object associated with the connected service.
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        state.set(Connected)
        onConnected(name, service)

        // Completed after onConnected, so awaiters resume only once the callback has seen the
        // binder.
        deferredBinder.complete(service)
    }

    /**
     * Callback method called when the service is disconnected.
     *
     * @param name The name of the disconnected service.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        state.set(Disconnected)
        onDisconnected(name)

        // Later awaiters wait for the next connection; holders of the old deferred keep the old
        // binder.
        deferredBinder = CompletableDeferred()
    }
}
