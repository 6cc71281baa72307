/*
 * Shows a bottom sheet listing selectable languages from the activity-scoped OnBoardingViewModel.
 * onCreate starts loadLanguages, and the state observer toggles the progress indicator and gives
 * each successful list to the adapter. When the view model emits LanguageChanged, the injected
 * Initializer runs with the current context. The binding is assigned only in onCreateView, so the
 * observer and onViewReady need the view inflated first.
 */
package com.bradanix.onboarding.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import guardians.settings.presentation.LanguagesAdapter
import app.startup.Initializer
import app.ui.bindings.AbstractProgressListBinding
import app.onboarding.state.LanguageSelectedHandler
import app.onboarding.state.LanguagesViewState
import app.onboarding.state.OnBoardingEvent
import app.onboarding.state.OnBoardingViewModel
import app.presentation.core.event.ViewEvent
import app.onboarding.state.loadLanguages
import app.presentation.core.view.BaseStatefulBottomSheetDialogFragment
import app.onboarding.state.LanguageStateCollector
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import b.b.a.a.viewmodel.observe
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradanix.onboarding.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import arrow.core.Either

class ChangeLanguageBottomSheet : BaseStatefulBottomSheetDialogFragment<OnBoardingViewModel>() {

    private val adapter: LanguagesAdapter by lazy {
        LanguagesAdapter(LanguageSelectedHandler(this))
    }

    private lateinit var binding: AbstractProgressListBinding

    private val tracker: Initializer by inject()

    /**
     * sharedViewModel scopes the instance to the host activity, so other fragments there that use
     * sharedViewModel see the same state and loaded languages.
     */
    override val viewModel: OnBoardingViewModel by sharedViewModel()

    override fun attachStateObserver(viewStatesObserver: ViewJobLauncher) {
        // The loading flag is applied on every state; on Right the wrapped languages are unwrapped
        // and submitted, while on Left only the loading flag changes and the shown list stays as
        // it was.
        val observer: (LanguagesViewState) -> Unit = {
            binding.setLoading(it.isLoading)
            val payload = when (val languages = it.languagesList) {
                is Either.Right -> Either.Right(languages.value.languages)
                is Either.Left -> languages
            }
            when (payload) {
                is Either.Right -> adapter.submitList(payload.value)
                is Either.Left -> Unit
            }
        }
        // The cast holds because StateFlowMapper only passes on elements of a LanguagesViewState
        // flow.
        viewStatesObserver.observe(LanguagesViewState::class, StateFlowMapper { observer(it as LanguagesViewState) })
    }

    override fun onViewReady(view: View) {
        with(binding.list) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChangeLanguageBottomSheet.adapter
        }
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is OnBoardingEvent.LanguageChanged ->
                context?.run(tracker::initialize)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate, so loading begins before the list view exists and results arrive
        // through the observed state.
        viewModel.launchMain { viewModel.loadLanguages() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = AbstractProgressListBinding.inflate(
        inflater,
        container, false
    ).also { binding = it }.root

    companion object {
        const val defaultFlag = 0
    }


    /**
     * The flow step of the languages observer: runs [onEach] on each state as it passes, through
     * [LanguageStateCollector].
     */
    internal class StateFlowMapper(val onEach: (ViewState) -> Unit) : (Flow<LanguagesViewState>) -> Flow<ViewState> {
        override fun invoke(flow: Flow<LanguagesViewState>): Flow<ViewState> =
            flow.onEach(LanguageStateCollector(this)::collect)
    }
}
