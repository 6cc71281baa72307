package app.nav.fragment

/**
 * Declares no members; navigation logic is in NavActions and NavigatorImpl.
 */
object NavigationRouter {
}
