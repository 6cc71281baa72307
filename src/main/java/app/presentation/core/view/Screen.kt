package app.presentation.core.view

import app.analytics.ScreenData
import arrow.core.Option

/**
 * A screen that can optionally provide its [ScreenData].
 */
interface Screen {
    /**
     * Returning None means the screen supplies no data. BaseFragment returns None by default.
     */
    fun screenData(): Option<ScreenData>

    /**
     * The screen analytics logs when this view is shown; by default its [screenData].
     */
    fun screen(): Option<ScreenData> = screenData()
}
