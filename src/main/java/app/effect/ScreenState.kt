/*
 * Closed set of screen states (loading, error or idle), used as FollowViewState's follow mode.
 */
package app.effect

sealed class ScreenState {
    object LoadingState : ScreenState()
    object ErrorState : ScreenState()
    object IdleState : ScreenState()
}
