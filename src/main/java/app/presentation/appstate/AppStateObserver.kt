package app.presentation.appstate

import android.app.Application
import arrow.core.Option
import kotlinx.coroutines.flow.Flow

/**
 * Observes the app's state and notifies about updated state.
 */
interface AppStateObserver {

    /**
     * Register for AppState changes.
     *
     * Parameters are:
     *
     * - **application** Application in which the caller is registered
     */
    fun register(application: Application)

    /**
     * The data stream for the [AppState]. You may observe this state for changes using [Flow].
     *
     * @return [Flow] of [AppState]
     */
    fun appStateFlow(): Flow<AppState>

    /**
     * Observe state changes in the form of [Option]. You will only obtain
     * the current state.
     *
     * @return [Option] for current [AppState]. If state is unknown, None.
     */
    fun appStateObservable(): Option<AppState>
}
