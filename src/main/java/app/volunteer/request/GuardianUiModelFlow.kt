/*
 * Maps a stream of optional guardians into a stream of optional guardian UI models, one emission
 * at a time. Collecting this flow collects the upstream through a private collector that converts
 * each value before passing it downstream, so nothing runs until something collects. None passes
 * through unchanged; Some is converted using the view model's phone parser.
 */
package app.volunteer.request

import app.contacts.presentation.invitationToInvitationUiModelMapper
import app.guardians.presentation.phone.PhoneNumberMapping
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.guardianToGuardianUiMapper as createCombinedFlow
import app.guardians.presentation.model.Guardian
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GuardianUiModelFlow(
    private val upstream: Flow<Option<Guardian>>,
    private val viewModel: AcceptedVolunteerRequestViewModel
) : Flow<Option<GuardianUiModel>> {
    override suspend fun collect(collector: FlowCollector<Option<GuardianUiModel>>) {
        // The wrapper gets this flow so that it can reach the view model's phone parser during
        // each emission.
        upstream.collect(GuardianUiModelCollector(collector, this))
    }

    private class GuardianUiModelCollector(
        private val collector: FlowCollector<Option<GuardianUiModel>>,
        private val flow: GuardianUiModelFlow
    ) : FlowCollector<Option<Guardian>> {
        override suspend fun emit(value: Option<Guardian>) {
            collector.emit(
                when (value) {
                    is None -> None
                    is Some -> Some(
                        createCombinedFlow(
                            PhoneNumberMapping(flow.viewModel.phoneParser)::invoke,
                            invitationToInvitationUiModelMapper(flow.viewModel.phoneParser)
                        )(
                            value.value
                        )
                    )
                }
            )
        }
    }
}
