/*
 * Reads the current UserInfoSheetViewState's accuracy details, flat-maps them to their popup text,
 * and sends ShowAccuracyPopupWindow through the view model only when both are present.
 */
package app.home.presentation.sheets

import app.maybe.toMaybe as toEither
import app.effect.UserInfoSheetViewState
import arrow.core.flatMap

internal class AccuracyMessageAction(
  private val sheet: UserInfoSheet
) : () -> Unit {
  override fun invoke() {
    val viewModel = sheet.viewModel
    val message = viewModel
      .stateHolder
      .stateFlowFor(UserInfoSheetViewState::class)
      .value
      .accuracyDetails
      .flatMap { details ->
        details.popupWindowText.toEither()
      }
    // An empty result does nothing, so no event is sent.
    message.fold({}, { m -> viewModel.notifyViewEvent(ViewEventMessage.ShowAccuracyPopupWindow(m)) })
  }
}
