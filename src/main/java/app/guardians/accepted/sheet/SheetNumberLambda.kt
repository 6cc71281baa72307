/*
 * Reads the accuracy details from the view model's current state. If they give a popup window
 * text, it emits a ShowAccuracyPopupWindow event carrying that text. A Left at either step sends
 * no event.
 */
package app.guardians.accepted.sheet

import app.maybe.toMaybe as asRight
import arrow.core.Either

class SheetNumberLambda(
  val arg: AcceptedGuardianSheet
) : () -> Unit {
  override fun invoke() {
    arg.viewModel.run {
      val accuracyDetailsResult =
        stateHolder.stateFlowFor(AcceptedGuardianViewState::class).value.accuracyDetails
      val accuracyDetailsText = when (accuracyDetailsResult) {
        is Either.Right -> accuracyDetailsResult.value.popupWindowText.asRight()
        is Either.Left -> accuracyDetailsResult
      }
      when (accuracyDetailsText) {
        is Either.Right -> {
          notifyViewEvent(SheetEvent.ShowAccuracyPopupWindow(accuracyDetailsText.value))
        }
        is Either.Left -> Unit
      }
    }
  }
}
