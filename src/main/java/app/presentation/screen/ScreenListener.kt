/*
 * Callback contract for reacting to each screen that a view reports.
 */
package app.presentation.screen

import app.presentation.core.view.Screen

interface ScreenListener {
    fun handleScreen(screen: Screen)
}
