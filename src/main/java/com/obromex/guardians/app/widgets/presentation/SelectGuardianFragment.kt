package com.obromex.guardians.app.widgets.presentation

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.guardians.core.ui.extensions.setupList
import app.guardians.mapping.GuardianUiModel
import app.guardians.select.GuardianAdapter
import app.guardians.select.SelectGuardianViewModel
import app.guardians.select.StateCollector
import app.guardians.select.loadGuardians
import app.guardians.select.state.SelectGuardianViewState
import app.presentation.core.view.BaseFragment
import app.ui.binding2.ProgressListBinding
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.observe
import com.obromex.guardians.app.widgets.providers.WatchGuardianProviderWidget
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The watch-guardian widget's configuration screen: lists the user's guardians; the one tapped is
 * stored for the widget the host is setting up, the widget is updated and the host is told it is
 * set up.
 */
class SelectGuardianFragment : BaseFragment<SelectGuardianViewModel>() {

    override val viewModel: SelectGuardianViewModel by viewModel()
    private lateinit var binding: ProgressListBinding
    private val adapter = GuardianAdapter(::onGuardianClick)

    /** The widget being set up, as the host names it in the configuration activity's intent. */
    private val widgetId: Int
        get() = requireActivity().intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View) {
        binding.list.setupList()
        binding.list.adapter = adapter
        viewModel.launchIo { viewModel.loadGuardians() }
    }

    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        val collector = StateCollector(StatesObserver())
        viewStatesObserver.observe(SelectGuardianViewState::class) { states -> states.onEach(collector::collect) }
    }

    private fun onGuardianClick(guardian: GuardianUiModel) {
        val context = requireContext()
        viewModel.saveGuardian(widgetId, guardian)
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, WatchGuardianProviderWidget::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        )
        requireActivity().run {
            setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
            finish()
        }
    }

    /** Shows each state of the list: its progress, its error and the guardians. */
    inner class StatesObserver {
        fun onEach(state: ViewState) {
            val viewState = state as SelectGuardianViewState
            binding.setLoading(viewState.guardiansLoading.getOrNull() ?: false)
            binding.setMessage(viewState.errorOnLoadingGuardian.getOrNull())
            binding.setEmpty(viewState.guardianList.fold({ true }, { it.isEmpty() }))
            viewState.guardianList.onRight(adapter::submitList)
        }
    }
}
