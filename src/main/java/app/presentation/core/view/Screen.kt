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
}
