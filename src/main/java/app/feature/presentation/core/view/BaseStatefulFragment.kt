package app.feature.presentation.core.view

import app.presentation.core.view.BaseFragment
import presentation.core.viewmodel.BaseViewModel

/**
 * A [BaseFragment] whose screen is drawn from its view model's states, through
 * [observeViewStates].
 */
abstract class BaseStatefulFragment<ViewModel : BaseViewModel> : BaseFragment<ViewModel>()
