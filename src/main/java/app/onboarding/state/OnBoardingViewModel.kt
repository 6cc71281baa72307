/*
 * Runs an onboarding feature carousel. next, previous and onPageChanged each launch a coroutine on
 * viewModelScope that reads FeaturesViewState from the state holder and writes back a copy with a
 * new currentFeature and isPreviousEnabled. On the last page, next stops moving forward. It marks
 * the session UN_AUTHENTICATED and navigates to the sign-up screen inside launchIo.
 */
package app.onboarding.state

import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineContexts
import auth.session.api.SessionStateWriter
import auth.session.model.AuthState
import com.bradanix.onboarding.R
import kotlinx.coroutines.launch
import language.repository.GetLanguagesUseCase
import language.repository.GetSelectedLanguageUseCase
import language.repository.SetLanguageUseCase
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.ViewStatesHolder
import kotlinx.coroutines.flow.update
import presentation.core.viewmodel.BaseViewModel

/**
 * The three language use cases are public constructor properties, and no method in this class
 * calls them.
 */
class OnBoardingViewModel(
        coroutineContextProvider: CoroutineContexts,
        errorHandler: ErrorHandler,
        override val stateHolder: ViewStatesHolder,
        private val updateSessionState: SessionStateWriter,
        val getSelectedLanguage: GetSelectedLanguageUseCase,
        val getLanguages: GetLanguagesUseCase,
        val setSelectedLanguage: SetLanguageUseCase,
) :
        BaseViewModel(
                coroutineContextProvider,
                errorHandler,
                null,
        ) {

    /**
     * Exposes the same holder as stateHolder under a second name; it is not a copy.
     */
    val statesHolder: ViewStatesHolder get() = stateHolder

    /**
     * Returns a snapshot of the flow's value keyed by the reified class, so a later update may see
     * newer state.
     */
    private inline fun <reified T : ViewState> getState(): T = stateHolder.stateFlowFor(T::class).value

    /**
     * MutableStateFlow.update reruns the lambda if the value changes concurrently, so each copy is
     * based on the latest state.
     */
    private inline fun <reified T : ViewState> updateState(update: (T) -> T) =
        stateHolder.stateFlowFor(T::class).update(update)

    // Moves to the next page; on the last page the user is sent to sign up.
    fun next() {
        viewModelScope.launch {
            val currentState = getState<FeaturesViewState>()
            val currentPage = currentState.currentFeature
            // With 3 features, pages 0 and 1 advance, and page 2 takes the sign-up branch.
            if (currentPage < currentState.features.size - 1) {
                val nextPage = currentPage + 1
                updateState<FeaturesViewState> {
                    it.copy(
                        currentFeature = nextPage,
                        isPreviousEnabled = nextPage > 0,
                    )
                }
            } else {
                // The session write and the navigation run in that order within one block, so
                // sign-up opens after the state is set.
                launchIo {
                    updateSessionState(AuthState.UN_AUTHENTICATED)
                    navigate(
                        R.id.action_on_boarding_carousel_screen_to_sign_up_screen,
                    )
                }
            }
        }
    }

    /**
     * Stores the index as given, for example from a swipe. Page 0 disables previous, and any
     * higher index enables it.
     */
    fun onPageChanged(pageIndex: Int) {
        viewModelScope.launch {
            updateState<FeaturesViewState> {
                it.copy(currentFeature = pageIndex, isPreviousEnabled = pageIndex > 0)
            }
        }
    }

    fun previous() {
        viewModelScope.launch {
            val currentState = getState<FeaturesViewState>()
            val currentPage = currentState.currentFeature
            // On page 0 nothing changes, so previous cannot go below the first feature.
            if (currentPage > 0) {
                val previousPage = currentPage - 1
                updateState<FeaturesViewState> {
                    it.copy(
                        currentFeature = previousPage,
                        isPreviousEnabled = previousPage > 0,
                    )
                }
            }
        }
    }
}
