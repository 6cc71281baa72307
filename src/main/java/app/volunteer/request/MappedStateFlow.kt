/*
 * Collecting it collects the guardian-option flow and emits one UI-model option per upstream
 * value, in order: None passes through and each present guardian is mapped.
 */
package app.volunteer.request

import app.address.createAddressMapper
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.createGuardianMapper
import app.guardians.presentation.model.Guardian
import app.invitations.mapping.invitationToInvitationUi
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedStateFlow(
  private val upstream: Flow<Option<Guardian>>,
  private val model: PendingVolunteerRequestViewModel,
) : Flow<Option<GuardianUiModel>> {

  override suspend fun collect(collector: FlowCollector<Option<GuardianUiModel>>) {
    upstream.collect(object : FlowCollector<Option<Guardian>> {
      override suspend fun emit(value: Option<Guardian>) {
        val emit = when (value) {
          is None -> value
          is Some -> {
            // A fresh mapper is built for every present guardian, using the view model's phone
            // parser for both invitation and address mapping.
            val mapper = createGuardianMapper(
                invitationToInvitationUi(model.phoneParser),
                createAddressMapper(model.phoneParser),
            )
            Some(mapper(value.value))
          }
        }
        collector.emit(emit)
      }
    })
  }
}
