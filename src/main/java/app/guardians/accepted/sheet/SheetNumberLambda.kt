package app.guardians.accepted.sheet

import app.image.asRight

class SheetNumberLambda(
  val arg: AcceptedGuardianSheet
) : () -> Unit {
  override fun invoke() {
    arg.viewModel.run {
      val accuracyDetailsResult =
        stateHolder.stateFlowFor(AcceptedGuardianViewState::class).value.accuracyDetails
      // The current state is read once. The popup is shown only when accuracyDetails is in the b_2
      // branch; for a_2 nothing happens.
      val accuracyDetailsText = when (accuracyDetailsResult) {
        is z.b.a.b_2 -> accuracyDetailsResult.a_4.popUpWindowText.asRight()
        is z.b.a.a_2 -> accuracyDetailsResult
      }
      when (accuracyDetailsText) {
        is z.b.a.b_2 -> {
          notifyViewEvent(SheetEvent.ShowAccuracyPopupWindow(accuracyDetailsText.a_4))
        }
        is z.b.a.a_2 -> Unit
      }
    }
  }
}
