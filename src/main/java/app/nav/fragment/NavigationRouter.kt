package app.nav.fragment

import androidx.fragment.app.Fragment

/**
 * Builds navigators; navigation logic is in NavActions and NavigatorImpl.
 */
object NavigationRouter {
    /** The navigator that runs navigation commands for [fragment]. */
    fun buildNavigator(fragment: Fragment): NavigationHandler = NavigatorImpl(fragment)
}
