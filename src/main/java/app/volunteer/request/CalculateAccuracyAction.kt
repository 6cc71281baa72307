package app.volunteer.request

import app.maybe.toMaybe as asEither
import arrow.core.right as asRight
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.accuracyDetailsMapper
import app.guardians.mapping.accuracyMessage
import arrow.core.Either
import arrow.core.Option

internal class CalculateAccuracyAction(
    private val viewModel: AcceptedVolunteerRequestViewModel,
    private val state: Option<GuardianUiModel>,
) {

  suspend fun invokeSuspend() {
    // A None state becomes Left here, so every later map is skipped and accuracy stays Left.
    val location = when (val v = state.asEither()) {
      is Either.Right -> v.value.location()
      is Either.Left -> v
    }

    val position = when (val v = state.asEither()) {
      is Either.Right -> v.value.position.asRight()
      is Either.Left -> v
    }

    // The message needs the mapped details and the position together, so it is set in a final
    // copy.
    val accuracy = location
        .map { it.accuracy }
        .map { accuracyDetailsMapper(viewModel.resources)(it) }
        .map { it.copy(message = accuracyMessage(it, position, viewModel.resources)) }

    val holder = viewModel.stateHolder
    // Copying keeps every other field of the current state.
    val newValue = viewModel.stateHolder.stateFlowFor<AcceptedVolunteerRequestViewState>().value.copy(
        accuracy = accuracy,
    )
    holder.stateFlowFor<AcceptedVolunteerRequestViewState>().value = newValue
  }
}
