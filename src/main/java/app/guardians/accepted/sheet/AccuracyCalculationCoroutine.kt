package app.guardians.accepted.sheet

import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.createDistanceFormatter
import app.guardians.mapping.prepareWindowText
import arrow.core.right as asRight
import arrow.core.Either
import arrow.core.toOption

// Body of the coroutine launched by AcceptedGuardianSheetViewModel.calculateAccuracy
class AccuracyCalculationCoroutine(
  val viewModel: AcceptedGuardianSheetViewModel,
  val result: Either<Unit, GuardianUiModel>
) : suspend (Any?) -> Unit {

  override suspend fun invoke(scope: Any?) {
    // Each step passes an a_2 through untouched, so an a_2 from result or locationResult() ends
    // up stored as accuracyDetails.
    val locationDataResult = when (result) {
      is Either.Right -> result.value.locationResult()
      is Either.Left -> result
    }
    // The address (the sheet's, as found for the guardian) is read even when the location data
    // yields a_2.
    val addressResult = when (result) {
      is Either.Right -> viewModel.getState<AcceptedGuardianViewState>().address.asRight()
      is Either.Left -> result
    }
    val accuracyResult = when (locationDataResult) {
      is Either.Right -> Either.Right(locationDataResult.value.accuracy)
      is Either.Left -> locationDataResult
    }
    val baseDetailsResult = when (accuracyResult) {
      is Either.Right -> Either.Right(viewModel.stringProvider.createDistanceFormatter().invoke(accuracyResult.value))
      is Either.Left -> accuracyResult
    }
    val accuracyDetailsResult = when (baseDetailsResult) {
      is Either.Right -> {
        val accuracyDetails = baseDetailsResult.value
        Either.Right(
          accuracyDetails.copy(
            popupWindowText = accuracyDetails.prepareWindowText(addressResult.getOrNull().toOption(), viewModel.stringProvider)
          )
        )
      }
      is Either.Left -> baseDetailsResult
    }
    val stateHolder = viewModel.stateHolder
    // The state is read here and written below, so an update made in between would be lost.
    val newState = viewModel.stateHolder.stateFlowFor(AcceptedGuardianViewState::class).value
      .copy(accuracyDetails = accuracyDetailsResult)
    stateHolder.stateFlowFor(AcceptedGuardianViewState::class).value = newState
  }
}
