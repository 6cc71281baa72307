/*
 * Recomputes the accepted-request accuracy details from the guardian option: its location accuracy
 * is formatted as a distance and given popup text built from the current address.
 */
package app.volunteer.request

import b.b.a.a.viewmodel.stateFlowFor
import app.maybe.toMaybe as asEither
import arrow.core.right as asRight
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.createDistanceFormatter
import app.guardians.mapping.prepareWindowText
import arrow.core.Either
import arrow.core.Option

internal class CalculateAccuracyAction(
    private val viewModel: AcceptedVolunteerRequestViewModel,
    private val state: Option<GuardianUiModel>,
) {

  suspend fun invokeSuspend() {
    // An empty state yields the Left, which carries through every later map unchanged, so
    // accuracyDetails ends up as that Left.
    val location = when (val v = state.asEither()) {
      is Either.Right -> v.value.locationResult()
      is Either.Left -> v
    }

    val position = when (val v = state.asEither()) {
      is Either.Right -> viewModel.mutableViewStateFlow.value.address.asRight()
      is Either.Left -> v
    }

    val accuracy = location
        .map { it.accuracy }
        .map { viewModel.stringProvider.createDistanceFormatter()(it) }
        .map { it.copy(popupWindowText = it.prepareWindowText(position.fold({ arrow.core.None }, { p -> p }), viewModel.stringProvider)) }

    val holder = viewModel.stateHolder
    val newValue = viewModel.stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value.copy(
        accuracyDetails = accuracy,
    )
    holder.stateFlowFor<AcceptedVolunteerRequestViewState>().value = newValue
  }
}
