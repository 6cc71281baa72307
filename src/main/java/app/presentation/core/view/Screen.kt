package app.presentation.core.view

import app.analytics.ScreenData
import app.result.Option

/**
 * A screen that can optionally provide its [ScreenData].
 */
interface Screen {
    /**
     * Returning None means the screen supplies no data. BaseFragment returns None by default.
     */
    fun screenData(): Option<ScreenData>
}
