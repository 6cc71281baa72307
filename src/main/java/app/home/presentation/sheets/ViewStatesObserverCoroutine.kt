/*
 * Suspending helper that passes one view state to UserInfoSheet's ViewStateObserver through
 * onEach.
 */
package app.home.presentation.sheets

import b.b.a.a.viewmodel.ViewState

internal suspend fun observeViewStates(
  state: ViewState,
  mapper: UserInfoSheet.ViewStateObserver
) {
  mapper.onEach(state)
}
