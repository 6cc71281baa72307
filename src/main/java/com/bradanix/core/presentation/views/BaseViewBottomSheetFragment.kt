package com.bradanix.core.presentation.views

import app.analytics.ScreenEvent
import app.presentation.core.event.ViewEvent
import app.presentation.core.view.BaseStatefulBottomSheetDialogFragment
import arrow.core.None
import arrow.core.Option
import presentation.core.viewmodel.BaseViewModel

/**
 * A stateful bottom sheet with a title, which reports [lifecycleEvents] to analytics and hands
 * view events to [onViewEvent].
 */
abstract class BaseViewBottomSheetFragment<ViewModel : BaseViewModel> :
    BaseStatefulBottomSheetDialogFragment<ViewModel>() {

    /**
     * The screen analytics logs when the sheet is shown; None logs nothing.
     */
    open val lifecycleEvents: Option<ScreenEvent> = None

    /**
     * The sheet's title, if it shows one.
     */
    open val titleRes: Int? = null

    override fun screenData(): Option<ScreenEvent> = lifecycleEvents

    open fun onViewEvent(viewEvent: ViewEvent) {}

    override fun handleViewEvent(viewEvent: ViewEvent) = onViewEvent(viewEvent)
}
