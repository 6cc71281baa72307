package app.binding

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import kotlinx.coroutines.Deferred

/**
 * Interface for binding to a service asynchronously and awaiting the connection.
 */
interface ServiceBinder : ServiceConnection {
    /**
     * Binds to the specified service asynchronously.
     *
     * @param context The context in which to bind to the service.
     * @param intent The intent used to bind to the service.
     * @return A Deferred representing the service connection establishment, containing the service's binder object.
     */
    fun bindAsync(context: Context, intent: Intent): Deferred<IBinder>

    /**
     * Awaits the connection to the service.
     *
     * @return The service's binder object.
     */
    suspend fun awaitBinder(): IBinder
}
