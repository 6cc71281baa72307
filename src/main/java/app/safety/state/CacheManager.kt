package app.safety.state

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Messenger
import app.presentation.appstate.AppStateObserver
import com.bradanix.safety.service.DelegateService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The main process's [ApplicationBinder]: registers the app-state observer on the application,
 * binds [DelegateService] (which runs in the safety process) and, for each foreground or
 * background change, writes the safety state here and sends it to the service as a message
 * (0 foreground, 1 background).
 */
class CacheManager(
    private val appStateObserver: AppStateObserver,
    val stateWriter: SafetyStateWriter
) : ApplicationBinder, ServiceConnection, CoroutineScope by MainScope() {

    /**
     * The delegate service's messenger while bound; null before it connects and after it drops.
     */
    var messenger: Messenger? = null
        private set

    override fun bind(application: Application) {
        appStateObserver.register(application)
        application.bindService(DelegateService.createIntent(application), this, Context.BIND_AUTO_CREATE)
        appStateObserver.appStateFlow()
            .onEach { SendStateMessageAction(this, it)() }
            .launchIn(this)
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        messenger = binder?.let(::Messenger)
        // The service learns the state the app is in now, not only later changes.
        appStateObserver.appStateObservable().getOrNull()?.let { SendStateMessageAction(this, it)() }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        messenger = null
    }
}
