/*
 * Lists the stored device events. Once the layout is ready, it attaches a lazily created
 * DebugEventsAdapter to the recycler view and starts DebugEventsStartCollector in the activity's
 * lifecycle scope. From then on, each DebugEventsViewState that reaches attachStateObserver passes
 * its event list to the adapter.
 */
package com.obromex.guardians.debug.ui.presentation

import androidx.lifecycle.lifecycleScope
import app.debug.binding.DebugLayoutViews
import app.debug.events.ui.DebugEventsAdapter
import app.debug.events.ui.DebugEventsListViewModel
import app.debug.events.ui.DebugEventsStartCollector
import app.debug.events.ui.DebugEventsViewState
import app.guardians.core.ui.extensions.setupList
import app.presentation.core.view.BaseViewModelActivity
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.observe
import app.debug.events.ui.ViewStateCollector
import com.obromex.guardians.debug.ui.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * The device events screen, which the profile's debug button opens by name: the stored events
 * ([DebugEventsStartCollector] follows the store), each with its message, tag and time.
 */
internal class DeviceEventsActivity : BaseViewModelActivity<DebugEventsListViewModel>() {

    override val viewModel: DebugEventsListViewModel by inject()
    /**
     * Lazy, so the Koin lookup for the adapter's dependency runs on first use in onLayoutReady.
     */
    private val adapter by lazy { DebugEventsAdapter(get()) }

    override val layoutResId: Int
        get() = R.layout.activity_device_events

    override fun onLayoutReady() {
        val views = DebugLayoutViews(findViewById(R.id.device_events_layout), findViewById(R.id.device_events_list))
        views.recyclerView.setupList()
        views.recyclerView.adapter = adapter
        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch { DebugEventsStartCollector(viewModel).start() }
    }

    override fun attachStateObserver(presenter: ViewJobLauncher) {
        // A state whose events are null leaves the current list on screen instead of clearing it.
        presenter.observe<DebugEventsViewState> { ViewStateCollector { state -> (state as DebugEventsViewState).events?.let(adapter::submitList) }.collect(it) }
    }
}
