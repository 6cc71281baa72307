package com.obromex.guardians.settings.presentation

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.dialogs.ConfirmDialog
import app.presentation.core.extensions.addVerticalDividerItemDecorator
import app.presentation.core.extensions.applyDefaultLayout
import app.presentation.core.view.BaseFragment
import app.presentation.core.event.ViewEvent
import b.b.a.a.viewmodel.ViewJobLauncher
import app.startup.Initializer
import com.obromex.guardians.settings.R
import com.obromex.guardians.settings.databinding.SettingsLayout
import com.obromex.guardians.settings.presentation.SettingsViewEvent.ConfirmLanguageChange
import com.obromex.guardians.settings.presentation.SettingsViewEvent.LanguageChangeDismissed
import com.obromex.guardians.settings.presentation.SettingsViewEvent.LanguageChanged
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment<SettingsViewModel>() {

    /**
     * Set in onCreateView. Reading it before then throws.
     */
    private lateinit var binding: SettingsLayout
    override val viewModel: SettingsViewModel by viewModel()
    private val titleRes: Int = R.string.advanced
    private val analytics: Initializer by inject()
    /**
     * Lazy, so one adapter instance is reused each time the view is recreated.
     */
    private val adapter: LanguagesAdapter by lazy { LanguagesAdapter(OnLanguageSelectedReference(this)) }

    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        viewStatesObserver.observeViewState<LanguagesViewState> { viewState ->
            viewState.languagesList.map { it.languages }
                .onValue { languages ->
                    adapter.submitList(languages)
                }
        }
        viewStatesObserver.observeViewState<ActivityRecognitionViewState> { viewState ->
            binding.viewState = viewState
        }
    }

    override fun getTitleRes(): Int? = titleRes

    override fun onViewCreated(view: View) {
        binding.languagesList.apply {
            applyDefaultLayout()
            addVerticalDividerItemDecorator(R.drawable.default_divider, R.dimen.horizontal_margin_16dp)
            adapter = this@SettingsFragment.adapter
        }
        binding.clickListener = View.OnClickListener {
            viewModel.launchMain(LanguageChangeDismissed)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsLayout.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs every time the fragment becomes visible, so both settings are reloaded after returning
     * from another screen.
     */
    override fun onStart() {
        super.onStart()
        viewModel.apply {
            launchIo(LoadLanguages(this, null))
            launchIo(LoadActivityRecognitionSettings(this, null))
        }
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ConfirmLanguageChange -> {
                // The fixed tag identifies this dialog in childFragmentManager.
                ConfirmDialog.newInstance(
                    message = getString(R.string.confirm_language_change_msg),
                    confirmButtonText = getString(R.string.yes),
                    cancelButtonText = getString(R.string.no),
                    onConfirmClick = ChangeLanguageHandler(this, viewEvent.language)
                ).show(childFragmentManager, "confirm_app_restart_dialog")
            }

            // Initialization is skipped when the fragment is detached and context is null.
            LanguageChanged -> {
                context?.let(analytics::initialize)
            }

            is LanguageChangeDismissed -> {
                // ACTIVITY_RECOGNITION is a runtime permission only from Android 10 (API 29).
                // Earlier versions grant it at install, so no prompt is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    askPermissions(
                        listOf(Manifest.permission.ACTIVITY_RECOGNITION),
                        SettingsFragmentStateHandler(this)
                    )
                }
            }

            else -> super.handleViewEvent(viewEvent)
        }
    }
}
