/*
 * Adds a view model to the bottom sheet base. Between onStart and onStop it attaches the state
 * observer and collects the view model's navigation commands, which go to the navigator, and its
 * view events, which go to handleViewEvent. Both collectors run in lifecycleScope and are
 * cancelled in onStop, along with the presenter's jobs, so collection restarts on each onStart. It
 * can also route the dialog's back key to onBackPressed.
 */
package app.presentation.core.view

import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import app.presentation.core.event.ViewEvent
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.ViewJobLauncherImpl
import presentation.core.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseStatefulBottomSheetDialogFragment<ViewModel : BaseViewModel> :
    BaseBottomSheetDialogFragment(), StateObserverHost {

  abstract val viewModel: ViewModel
  private var viewEventJob: Job? = null
  private var navigationJob: Job? = null

  /**
   * Created on first use in onStart, so viewModel must be available by then.
   */
  private val presenter: ViewJobLauncher by lazy {
    ViewJobLauncherImpl(this, viewModel.stateHolder)
  }

  open fun handleViewEvent(viewEvent: ViewEvent) {}

  override fun onStart() {
    super.onStart()

    attachStateObserver(presenter)
    // Cancelling any earlier job before relaunching leaves at most one collector per flow.
    navigationJob?.cancel()
    navigationJob =
      viewModel.navigationEvents
        .onEach { navCommand ->
          navigator.handle(navCommand)
        }
        .launchIn(lifecycleScope)

    viewEventJob?.cancel()
    viewEventJob =
      viewModel.viewEventsFlow.onEach { viewEvent -> handleViewEvent(viewEvent) }.launchIn(lifecycleScope)
  }

  override fun onStop() {
    super.onStop()

    presenter.cancelAll()
    navigationJob?.cancel()
    viewEventJob?.cancel()
  }

  /**
   * While enabled, the dialog's back key runs [onBackPressed] instead of cancelling the dialog.
   * Call it once the dialog exists (from onActivityCreated on).
   */
  fun setBackPressedHandlingEnabled(enabled: Boolean) {
    dialog?.setOnKeyListener { _, keyCode, event ->
      if (enabled && keyCode == KeyEvent.KEYCODE_BACK) {
        // The key-down event is consumed as well, but only key-up calls onBackPressed, so one
        // press calls it once.
        if (event.action == KeyEvent.ACTION_UP) onBackPressed()
        true
      } else false
    }
  }

  /** A back press while [setBackPressedHandlingEnabled] is on; the default does nothing. */
  open fun onBackPressed() {}
}
