/*
 * Activity counterpart of the stateful bottom sheet. From onStart to onStop it attaches the state
 * observer and collects navigation commands and view events from the view model into two open
 * handlers, both no-ops by default. Unlike the fragment, navigation commands go to
 * handleNavCommand rather than to a navigator, so nothing navigates unless a subclass overrides
 * it.
 */
package app.presentation.core.view

import androidx.lifecycle.lifecycleScope
import app.presentation.core.event.ViewEvent
import app.nav.fragment.NavCommand
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.ViewJobLauncherImpl
import presentation.core.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseViewModelActivity<ViewModel : BaseViewModel> : BaseActivity(), StateObserverHost, Screen {

  abstract val viewModel: ViewModel
  private var viewEventJob: Job? = null
  private var navigationJob: Job? = null

  private val presenter: ViewJobLauncher by lazy {
    ViewJobLauncherImpl(this, viewModel.stateHolder)
  }

  open fun handleNavCommand(navCommand: NavCommand) {}

  open fun handleViewEvent(viewEvent: ViewEvent) {}

  override fun onStart() {
    super.onStart()
    attachStateObserver(presenter)
    // Cancelling first keeps repeated onStart calls from leaving duplicate collectors.
    navigationJob?.cancel()
    navigationJob =
      viewModel.navigationEvents
        .onEach { navCommand ->
          handleNavCommand(navCommand)
        }
        .launchIn(lifecycleScope)

    viewEventJob?.cancel()
    viewEventJob =
      viewModel.viewEventsFlow
        .onEach { viewEvent ->
          handleViewEvent(viewEvent)
        }
        .launchIn(lifecycleScope)
  }

  override fun onStop() {
    super.onStop()
    presenter.cancelAll()
    navigationJob?.cancel()
    viewEventJob?.cancel()
  }
}
