package app.presentation.appstate

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.coroutines.safeOffer
import app.logging.trackEvent
import arrow.core.Option
import arrow.core.toOption
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onStart

/**
 * Observes the app's state and notifies about updated state.
 */
class AppStateObserverImpl : AppStateObserver, Application.ActivityLifecycleCallbacks {

    /**
     * The app counts as foreground while this is above zero.
     */
    private val startedActivityCount = AtomicInteger(0)
    private val inForeground = AtomicBoolean(false)
    /**
     * Stays null until the first foreground or background transition, so appStateObservable
     * returns None until then.
     */
    private var currentState: AppState? = null
    /**
     * Conflated: slow collectors see only the latest state, not every transition.
     */
    private val stateChannel = (BroadcastChannel<AppState>(Channel.CONFLATED))

    /**
     * Register for AppState changes.
     *
     * Parameters are:
     *
     * - **application** Application in which the caller is registered
     */
    override fun register(application: Application) = application.registerActivityLifecycleCallbacks(this)

    /**
     * The data stream for the [AppState]. You may observe this state for changes using [Flow].
     *
     * @return [Flow] of [AppState]
     */
    override fun appStateFlow(): Flow<AppState> =
        (stateChannel.openSubscription().consumeAsFlow().onStart {
            // inForeground starts false, so a collector that starts before any activity has
            // started receives BackgroundAppState first.
            val appState = if (inForeground.get()) ForegroundAppState else BackgroundAppState
            emit(appState)
        })

    /**
     * Observe state changes in the form of [Option]. You will only obtain
     * the current state.
     *
     * @return Option for current [AppState]. If state is unknown, [None].
     */
    override fun appStateObservable(): Option<AppState> = currentState.toOption()

    override fun onActivityStarted(activity: Activity) {
        val count = startedActivityCount.incrementAndGet()
        if (count > 0) {
            // The flag limits emits and tracking to real transitions, so a second started activity
            // is not reported.
            if (!inForeground.get()) {
                inForeground.set(true)
                currentState = ForegroundAppState
                stateChannel.safeOffer(ForegroundAppState)
                trackEvent("App_In_Foreground")
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val count = startedActivityCount.decrementAndGet()
        // "<= 0" also covers the count going negative. When switching activities, Android starts
        // the new one before stopping the old one, so no background state appears in between.
        if (count <= 0) {
            if (inForeground.get()) {
                inForeground.set(false)
                currentState = BackgroundAppState
                stateChannel.safeOffer(BackgroundAppState)
                trackEvent("App_In_Background")
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
