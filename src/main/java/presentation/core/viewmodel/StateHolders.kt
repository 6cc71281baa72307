package presentation.core.viewmodel

import b.b.a.a.viewmodel.ViewStatesHolder

/**
 * The view model's states holder, as the screens' steps ask for it.
 */
fun BaseViewModel.getStateHolder(): ViewStatesHolder = stateHolder
