/*
 * Provides the common base for view models: coroutine launch helpers bound to viewModelScope with
 * injected IO, UI and compute contexts, plus two shared flows that carry navigation commands and
 * view events to the UI. The notify methods emit into those flows from coroutines on the compute
 * context. On construction it listens for session events and turns a heartbeat into navigation to
 * R.id.root.
 */
package presentation.core.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineContexts
import app.guardians.mapping.logLocation
import auth.session.api.SessionEvent
import auth.session.api.SessionEventSource
import app.error.handler.ErrorHandler
import app.error.handler.ErrorResult
import app.presentation.core.event.ViewEvent
import app.nav.fragment.NavCommand
import b.b.a.a.viewmodel.EmptyViewStatesHolder
import b.b.a.a.viewmodel.ViewStatesHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import usecase.error.ErrorType
import arrow.core.None
import arrow.core.Option
import kotlin.coroutines.CoroutineContext
import com.bradanix.presentation.R

abstract class BaseViewModel(coroutineContextProvider: CoroutineContexts,
                             errorHandler: ErrorHandler,
                             sessionEventSource: SessionEventSource?) : ViewModel() {

    open val stateHolder: ViewStatesHolder = EmptyViewStatesHolder()

    /**
     * No replay or buffer is configured, so events emitted while nothing collects are lost, and
     * emit suspends until current collectors take the event.
     */
    val viewEventChannel = MutableSharedFlow<ViewEvent>()
    val navigationChannel = MutableSharedFlow<NavCommand>()

    val navigationEvents: Flow<NavCommand> get() = navigationChannel.asSharedFlow()

    /**
     * The logging runs once per collector for each event, since onEach wraps the shared flow for
     * every subscriber.
     */
    val viewEventsFlow: Flow<ViewEvent> =
            viewEventChannel
                    .onEach { viewEvent ->
                        logLocation("ViewEvent", viewEvent.toString())
                    }

    val ioContext: CoroutineContext = coroutineContextProvider.ioContext
    val mainContext: CoroutineContext = coroutineContextProvider.uiContext
    val defaultContext: CoroutineContext = coroutineContextProvider.computeContext

    /**
     * Wraps an instance that already exists, so value only returns it.
     */
    val errorHandler: Lazy<ErrorHandler> = lazy { errorHandler }

    //Cancels heartbeat subscription when ViewModel is destroyed, thus preventing the link between the SessionEventSource singleton
    //and the destroyed ViewModel
    init {
        // This relies on mainContext and navigationChannel being declared above, because
        // initializers run in textual order. With a null source, the job completes at once.
        launchMain {
            sessionEventSource?.events()?.collect {
                when(it) {
                    SessionEvent.HeartbeatEvent -> navigate(R.id.root)
                }
            }
        }
    }

    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(mainContext, block = block)
    }

    fun launchIo(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(ioContext, block = block)
    }

    fun launchDefault(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(defaultContext, block = block)
    }

    fun navigate(id: Int, args: Option<Bundle> = None) {
        notifyNavigation(NavCommand.NavigateTo(id, args))
    }

    suspend fun handleError(errorType: ErrorType): ErrorResult {
        return this.errorHandler
                .value
                .handle(errorType)
    }

    fun notifyNavigation(command: NavCommand) {
        // Each call launches its own coroutine, so two quick calls on a multi-threaded context may
        // emit out of order.
        launchDefault {
            navigationChannel.emit(command)
        }
    }

    fun notifyViewEvent(event: ViewEvent) {
        launchDefault {
            viewEventChannel.emit(event)
        }
    }

}
