package app.splash.presentation

import app.coroutines.CoroutineContexts
import app.guardians.mapping.createEntryMap
import app.error.handler.ErrorHandler
import presentation.core.viewmodel.BaseViewModel
import b.b.a.a.viewmodel.ViewStatesHolder

/**
 * View model for Splash view.
 * @property coroutineContextProvider coroutine context provider.
 * @property errorHandler error handler.
 */
class SplashViewModel(coroutineContextProvider: CoroutineContexts,
                               errorHandler: ErrorHandler) : BaseViewModel(coroutineContextProvider = coroutineContextProvider,
        errorHandler = errorHandler, sessionEventSource = null) {
    /**
     * One holder per view model, built at construction; getStateHolder always returns this same
     * instance, never a new one.
     */
    override val stateHolder: ViewStatesHolder = createEntryMap()

    /**
     * Waits out the splash, then moves on to the dispatch screen.
     */
    fun start() {
        launchMain { SplashStartCoroutine(this@SplashViewModel).run() }
    }
}
