/*
 * Lists the troubleshoot items and carries out the effects their buttons raise. setupViews
 * attaches the adapter and asks the view model to load the items; each TroubleshootViewState then
 * updates the progress and the list. Effects arrive as view events: a battery optimisation request
 * starts its activity, a resolvable location error starts its resolution for a result, and a link
 * opens in a custom tab. A successful resolution comes back through onActivityResult, which hands
 * over to LocationSettingsResolvedContinuation.
 */
package com.obromex.guardians.troubleshoot.help.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.browser.CustomTabsLauncher
import app.guardians.databinding.TroubleshootListBinding
import app.places.troubleshoot.LocationSettingsResolvedContinuation
import app.places.troubleshoot.StateObserverContinuation
import app.places.troubleshoot.TroubleshootActionHandler
import app.places.troubleshoot.TroubleshootAdapter
import app.places.troubleshoot.TroubleshootEffect.OpenLinkEffect
import app.places.troubleshoot.TroubleshootEffect.ShowBatteryOptimizationsRequest
import app.places.troubleshoot.TroubleshootEffect.StartResolvableErrorIntent
import app.places.troubleshoot.TroubleshootViewModel
import app.places.troubleshoot.TroubleshootViewState
import app.presentation.core.event.ViewEvent
import app.presentation.core.view.BaseFragment
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import b.b.a.a.viewmodel.observe
import com.obromex.guardians.troubleshoot.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The "Get help" screen: the troubleshoot items with their states; a tap on an item's button runs
 * [TroubleshootActionHandler].
 */
class TroubleshootFragment : BaseFragment<TroubleshootViewModel>() {

    override val viewModel: TroubleshootViewModel by viewModel()

    override val titleResId = R.string.get_help

    /**
     * Resolved by Koin on first use, which is the first link effect.
     */
    private val customTabs: CustomTabsLauncher by inject()

    private lateinit var binding: TroubleshootListBinding

    private val adapter by lazy { TroubleshootAdapter(TroubleshootActionHandler(this)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<TroubleshootListBinding>(inflater, R.layout.fragment_troubleshoot, container, false)
            .also { binding = it }.root

    override fun setupViews(view: View) {
        binding.list.adapter = adapter
        viewModel.loadTroubleshootItems()
    }

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {
        // The continuation's lambda gets the state untyped, hence the cast; its invoke is what
        // observe calls with each state.
        viewStatesObserver.observe<TroubleshootViewState>(StateObserverContinuation { state ->
            state as TroubleshootViewState
            binding.setProgress(state)
            adapter.submitList(state.troubleshootItems)
        }::invoke)
    }

    override fun onViewEvent(viewEvent: ViewEvent) {
        // Any other event is ignored, as this when has no else branch. The resolution is started
        // with LOCATION_SETTINGS_REQUEST so onActivityResult can tell its result apart.
        when (viewEvent) {
            is ShowBatteryOptimizationsRequest -> startActivity(viewEvent.resolution)
            is StartResolvableErrorIntent ->
                startIntentSenderForResult(viewEvent.resolution.intentSender, LOCATION_SETTINGS_REQUEST, null, 0, 0, 0, null)
            is OpenLinkEffect -> customTabs.openUrl(requireContext(), viewEvent.url, viewEvent.source)
        }
    }

    /** The location settings' resolution done: the items are loaded again. */
    @Deprecated("The fragment's activity result, as the resolution was started")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK for this request goes on; a cancelled resolution leaves the items as they
        // are.
        if (requestCode == LOCATION_SETTINGS_REQUEST && resultCode == Activity.RESULT_OK) {
            // Launched on the view's lifecycle scope, so the work is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch { LocationSettingsResolvedContinuation(this@TroubleshootFragment).onLocationSettingsResolved() }
        }
    }

    private companion object {
        const val LOCATION_SETTINGS_REQUEST = 1001
    }
}
