package app.guardians.list.manage

import b.b.a.a.viewmodel.ViewState
import presentation.core.viewmodel.BaseViewModel

/**
 * Replaces the view model's state of type [T] with [change] applied to the current one.
 */
internal inline fun <reified T : ViewState> BaseViewModel.setState(change: T.() -> T) {
    val flow = stateHolder.stateFlowFor(T::class)
    flow.value = flow.value.change()
}
