/*
 * Copies the delegate service's send-status flow into its own events flow, which starts at Active.
 * The start method binds and stop unbinds at most once each, under a lock with a connected flag.
 * Each new connection replaces the coroutine that does the copying on the main scope.
 */
package app.location.sharing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.guardian.stream.SendStatus
import com.bradanix.safety.service.StreamEventsDelegateService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LocationStreamEventsObserver(
  private val context: Context
) : StreamEventsObserver, CoroutineScope by MainScope() {
  private val lock = Any()
  private val connected = AtomicBoolean(false)
  private val locationEvents = MutableStateFlow<SendStatus>(SendStatus.Active)
  private var connectionJob: Job? = null
  override val events: Flow<SendStatus>
    get() = locationEvents.asStateFlow()

  private val connection = object : ServiceConnection {
    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
      // Any other binder type gives null here, so nothing is copied.
      val binder = iBinder as? StreamEventsDelegateService.LocalBinder
      // Cancelling first keeps a reconnect from leaving two jobs emitting.
      connectionJob?.cancel()
      // Mirrors the delegate service's events into this observer's flow.
      connectionJob = binder?.let {
        it.service.state.asStateFlow().onEach(locationEvents::emit)
          .launchIn(this@LocationStreamEventsObserver)
      }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
      // Clearing the flag lets a later start bind again.
      connectionJob?.cancel()
      connected.set(false)
    }
  }

  /**
   * Setting the flag before binding turns repeat calls into no-ops.
   */
  override fun start() = synchronized(lock) {
    if (!connected.get()) {
      connected.set(true)
      Intent(context, StreamEventsDelegateService::class.java).also {
        context.bindService(it, connection, Context.BIND_AUTO_CREATE)
      }
    }
  }

  /**
   * Unbinds only while connected, so a stop without a start does nothing.
   */
  override fun stop() {
    synchronized(lock) {
      if (connected.get()) {
        connected.set(false)
        context.unbindService(connection)
      }
    }
  }
}
