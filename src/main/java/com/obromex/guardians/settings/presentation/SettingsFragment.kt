/*
 * Shows the settings screen, a language list and an activity-recognition setting, drawn from view
 * states that SettingsViewModel emits. onCreateView inflates the binding, onViewCreated attaches
 * the shared adapter to the list, and onStart starts both loads in IO jobs. observeViewStates
 * gives each state class its own renderer. handleViewEvent answers three event types: it opens a
 * confirmation dialog, reruns the injected Initializer, or asks for the activity-recognition
 * permission. The binding must be inflated before anything reads it, because it is lateinit.
 */
package com.obromex.guardians.settings.presentation

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.dialogs.ConfirmDialog
import app.ui.util.verticalDivider as addVerticalDividerItemDecorator
import app.guardians.core.ui.extensions.setupList as applyDefaultLayout
import app.presentation.core.view.BaseFragment
import app.presentation.core.event.ViewEvent
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.observe as observeViewState
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.onEach
import app.startup.Initializer
import com.obromex.guardians.settings.R
import app.ui.binding.item.ButtonListBinding as SettingsLayout
import guardians.settings.presentation.SettingsLanguageAction.ConfirmLanguageChange
import guardians.settings.presentation.SettingsLanguageAction.LanguageChangeDismissed
import guardians.settings.presentation.SettingsLanguageAction.LanguageChanged
import guardians.settings.presentation.ActivityRecognitionViewState
import guardians.settings.presentation.ChangeLanguageHandler
import guardians.settings.presentation.LanguagesAdapter
import guardians.settings.presentation.LanguagesViewState
import guardians.settings.presentation.OnLanguageSelectedReference
import guardians.settings.presentation.SettingsFragmentStateHandler
import guardians.settings.presentation.SettingsViewModel
import guardians.settings.presentation.ViewStatesObserverLambdaOne
import guardians.settings.presentation.ViewStatesObserverLambdaTwo
import guardians.settings.presentation.loadActivityRecognitionSettings
import guardians.settings.presentation.loadLanguages
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment<SettingsViewModel>() {

    /**
     * Set in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsLayout
    override val viewModel: SettingsViewModel by viewModel()
    private val titleRes: Int = R.string.advanced
    private val analytics: Initializer by inject()
    /**
     * Lazy, so one instance is built on first access and shared by the RecyclerView and the
     * languages renderer.
     */
    private val adapter: LanguagesAdapter by lazy { LanguagesAdapter(OnLanguageSelectedReference(this)) }

    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        // The renderer casts each state to LanguagesViewState, so a state of any other class on
        // this flow would throw ClassCastException.
        viewStatesObserver.observeViewState(LanguagesViewState::class) { flow -> flow.onEach(ViewStatesObserverLambdaOne(StateObserverOne { viewState ->
            viewState as LanguagesViewState
            // Only a right-hand languagesList reaches submitList. A left-hand value is ignored and
            // the last submitted list stays on screen.
            viewState.languagesList.map { it.languages }
                .onRight { languages ->
                    adapter.submitList(languages)
                }
        })) }
        viewStatesObserver.observeViewState(ActivityRecognitionViewState::class) { flow -> flow.onEach(ViewStatesObserverLambdaTwo(StateObserverTwo { viewState ->
            viewState as ActivityRecognitionViewState
            // This state is drawn entirely by the binding's setViewState, which is why the binding
            // must already be inflated.
            binding.setViewState(viewState)
        })) }
    }

    /** Holds the languages state's rendering, which [ViewStatesObserverLambdaOne] runs for each state. */
    class StateObserverOne(val callback: (ViewState) -> Unit)

    /** Holds the activity-recognition state's rendering, which [ViewStatesObserverLambdaTwo] runs for each state. */
    class StateObserverTwo(val callback: (ViewState) -> Unit)

    override fun getTitleRes(): Int? = titleRes

    override fun onViewCreated(view: View) {
        binding.languagesList.apply {
            applyDefaultLayout()
            addVerticalDividerItemDecorator(R.drawable.default_divider, R.dimen.horizontal_margin_16dp)
            // The label is needed because, inside apply, the bare name adapter resolves to the
            // RecyclerView's own adapter property, not this fragment's field.
            adapter = this@SettingsFragment.adapter
        }
        // The binding's click listener sends LanguageChangeDismissed to the view model.
        // handleViewEvent turns that same event type into the permission request.
        binding.setClickListener {
            viewModel.notifyViewEvent(LanguageChangeDismissed)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        binding = SettingsLayout.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.apply {
            // Each load runs in its own IO job on every onStart, so returning to the screen
            // reloads both and neither waits for the other.
            launchIo { loadLanguages() }
            launchIo { loadActivityRecognitionSettings() }
        }
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        // Events not matched below are passed on to BaseFragment's handling.
        when (viewEvent) {
            is ConfirmLanguageChange -> {
                // Confirming runs ChangeLanguageHandler with the language carried by the event.
                // The dialog is shown in the child fragment manager under a fixed tag.
                ConfirmDialog.newInstance(
                    message = getString(R.string.confirm_language_change_msg),
                    confirmButtonText = getString(R.string.yes),
                    cancelButtonText = getString(R.string.no),
                    onConfirmClick = ChangeLanguageHandler(this, viewEvent.language)
                ).show(childFragmentManager, "confirm_app_restart_dialog")
            }

            // Matched by equality with a single value rather than a type check. The Initializer
            // runs only while context is non-null, that is, while the fragment is attached.
            LanguageChanged -> {
                context?.let(analytics::initialize)
            }

            is LanguageChangeDismissed -> {
                // ACTIVITY_RECOGNITION is a runtime permission only from API 29 (Q), so older
                // versions skip the request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The outcome is handled by SettingsFragmentStateHandler, which is built on
                    // this fragment.
                    requestPermissions(
                        listOf(Manifest.permission.ACTIVITY_RECOGNITION),
                        SettingsFragmentStateHandler(this)
                    )
                }
            }

            else -> super.handleViewEvent(viewEvent)
        }
    }
}
