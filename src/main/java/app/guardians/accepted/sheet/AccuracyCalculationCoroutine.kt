package app.guardians.accepted.sheet

import app.guardians.mapping.GuardianUiModel
import app.guardians.accepted.model.accuracyDetailsFactory
import app.guardians.accepted.model.accuracyPopupText
import app.image.asRight

// Body of the coroutine launched by AcceptedGuardianSheetViewModel.calculateAccuracy
class AccuracyCalculationCoroutine(
  val viewModel: AcceptedGuardianSheetViewModel,
  val result: z.b.a<Any?, GuardianUiModel>
) : suspend (Any?) -> Unit {

  override suspend fun invoke(scope: Any?) {
    // Each step passes an a_2 through untouched, so an a_2 from result or userLocationData() ends
    // up stored as accuracyDetails.
    val locationDataResult = when (result) {
      is z.b.a.b_2 -> result.a_4.userLocationData()
      is z.b.a.a_2 -> result
    }
    // The address is taken from the same result even when the location data yields a_2.
    val addressResult = when (result) {
      is z.b.a.b_2 -> result.a_4.address.asRight()
      is z.b.a.a_2 -> result
    }
    val accuracyResult = when (locationDataResult) {
      is z.b.a.b_2 -> z.b.a.b_2(locationDataResult.a_4.accuracy)
      is z.b.a.a_2 -> locationDataResult
    }
    val baseDetailsResult = when (accuracyResult) {
      is z.b.a.b_2 -> z.b.a.b_2(accuracyDetailsFactory(viewModel.resources).invoke(accuracyResult.a_4))
      is z.b.a.a_2 -> accuracyResult
    }
    val accuracyDetailsResult = when (baseDetailsResult) {
      is z.b.a.b_2 -> {
        val accuracyDetails = baseDetailsResult.a_4
        z.b.a.b_2(
          accuracyDetails.copy(
            popUpWindowText = accuracyPopupText(accuracyDetails, addressResult, viewModel.resources)
          )
        )
      }
      is z.b.a.a_2 -> baseDetailsResult
    }
    val stateHolder = viewModel.stateHolder
    // The state is read here and written below, so an update made in between would be lost.
    val newState = viewModel.stateHolder.stateFlowFor(AcceptedGuardianViewState::class).value
      .copy(accuracyDetails = accuracyDetailsResult)
    stateHolder.stateFlowFor(AcceptedGuardianViewState::class).value = newState
  }
}
