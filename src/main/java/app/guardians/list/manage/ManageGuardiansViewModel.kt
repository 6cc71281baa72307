/*
 * Drives the manage-guardians screen by fetching guardians once and, only if that succeeds,
 * subscribing to a guardians flow whose updates are mapped to UI models and grouped into sections
 * in the view state. A failed fetch fills errorOnLoadingGuardian and goes to handleError. A failed
 * invitation accept sets errorOnActionPerformed and emits a ReferralState.Confirmed view event.
 * Every state write copies ManageGuardiansViewState through setState. Sections appear only after
 * loadGuardians has run, since it alone starts the flow collection.
 */
package app.guardians.list.manage

import androidx.lifecycle.viewModelScope
import app.maybe.toMaybe as toEither
import app.guardians.map2.tryEither
import app.coroutines.CoroutineContexts
import app.guardians.presentation.phone.PhoneNumberMapping
import app.guardians.map2.mapSuspend as mapResultSuspend
import app.guardians.map2.mapSuspending as suspendMap
import app.guardians.analytics.GuardiansLogger
import app.guardians.domain.FetchGuardians
import app.guardians.domain.GetGuardiansFlow
import app.guardians.domain.UpdateGuardianUseCase
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.firstName
import app.guardians.mapping.logLocation
import app.guardians.mapping.guardianToManageGuardianUiMapper as manageGuardianUiMapping
import app.guardians.presentation.model.Guardian
import app.invitation.events.InvitationTracker
import app.invitations.ContactsUseCase
import app.invitations.InvitationsUseCase
import app.invitations.InvitationsView
import app.contacts.presentation.invitationDomainMapper
import app.contacts.presentation.invitationToInvitationUiModelMapper as invitationToInvitationUi2
import app.invitation.request.InvitationActionRequest
import app.locale.LocalizedStrings
import app.referral.ReferralTracker
import arrow.core.Either
import arrow.core.None
import arrow.core.flatMap
import arrow.core.toOption
import auth.session.api.SessionEventSource
import usecase.error.UseCaseError
import core.result.toResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import galratra.PhoneParser
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel

class ManageGuardiansViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    override val stateHolder: ViewStatesHolder,
    private val fetchGuardians: FetchGuardians,
    private val getGuardiansFlow: GetGuardiansFlow,
    val removeGuardian: UpdateGuardianUseCase,
    val guardiansAnalytics: GuardiansLogger,
    private val phoneParser: PhoneParser,
    val stringProvider: LocalizedStrings,
    val invitationsAnalytics: InvitationTracker,
    val respondToInvitations: InvitationsUseCase,
    val referralManager: InvitationsView,
    val resendInvitation: ContactsUseCase,
    val referralAnalytics: ReferralTracker
) : BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {

    /**
     * Holds the running flow collection. Each successful load cancels it before starting a new
     * one, so only one subscription writes sections at a time.
     */
    private var loadJob: Job? = null

    fun loadGuardians() {
        launchIo {
            // setLoading also clears both error fields, so a retry starts without the previous
            // error showing.
            setLoading(true)

            // This call resolves to the member suspend function below, not to the use case
            // property. The fetched list itself is not read; a Right only gates the subscription.
            fetchGuardians().fold(
                ifLeft = { error ->
                    setState<ManageGuardiansViewState> {
                        copy(
                            guardiansLoading = false.toOption(),
                            errorOnLoadingGuardian = error.message.toOption(),
                            errorOnActionPerformed = None
                        )
                    }

                    handleError(error)
                },
                ifRight = {
                    loadJob?.cancel()
                    loadJob = getGuardiansFlow.invoke(Unit)
                        .map(::mapGuardiansDomainToUi)
                        .onEach(::observeGuardiansFilter)
                        .flowOn(ioContext)
                        .launchIn(viewModelScope)
                    setLoading(false)
                }
            )
        }
    }

    private fun observeGuardiansFilter(guardians: List<GuardianUiModel>) {
        // A throw while building sections becomes a Left, which is logged. The state is still
        // written, with that result passed through toResult.
        val result = tryEither {
            BuildGuardianSections(this, guardians)()
        }.mapLeft {
            logLocation("ManageGuardiansViewModel", "Unable to filter guardians")
        }

        setState<ManageGuardiansViewState> {
            copy(
                guardiansSectionList = result.toResult(),
                errorOnActionPerformed = None
            )
        }
    }

    /**
     * Runs the fetch use case and maps a Right list to UI models with the same mapping the flow
     * uses. A Left UseCaseError passes through unchanged.
     */
    suspend fun fetchGuardians(): Either<UseCaseError, List<GuardianUiModel>> {
        return fetchGuardians.execute(Unit)
            .mapResultSuspend(::mapGuardiansDomainToUi)
    }

    // First name of the guardian when the list holds exactly one guardian
    fun guardianNameToSpeak(guardians: List<GuardianUiModel>): Either<Unit, String> {
        // For example, an empty list or a list of two guardians gives a Left of Unit. So does a
        // single guardian whose name or first name is null.
        return guardians
            .takeIf { it.size == 1 }
            ?.firstOrNull()
            ?.name
            ?.firstName()
            .toEither()
    }

    /**
     * The phone and invitation mappers are rebuilt from phoneParser on each call and combined into
     * one per-guardian mapping, which suspendMap applies to the guardians in order.
     */
    private suspend fun mapGuardiansDomainToUi(guardians: List<Guardian>): List<GuardianUiModel> {
        val invitationToUi = invitationToInvitationUi2(phoneParser)
        val guardianToUi = PhoneNumberMapping(phoneParser)::invoke
        val mapping = manageGuardianUiMapping(guardianToUi, invitationToUi)

        return guardians.suspendMap(mapping)
    }

    fun onAcceptGuardianClicked(guardian: GuardianUiModel) {
        launchIo {
            // A guardian without an invitation yields UnknownError and respondToInvitations is
            // never called. Otherwise the invitation is mapped to its domain form and wrapped in
            // an ACCEPT request with false.
            val request = guardian.invitation
                ?.let { invitationDomainMapper(it) }
                .toOption()
                .map {
                    InvitationActionRequest(
                        it,
                        InvitationActionRequest.InvitationAction.ACCEPT,
                        false
                    )
                }
                .toEither<UseCaseError> { UseCaseError.UnknownError() }
                .flatMap { respondToInvitations.execute(it) }

            // On failure the error is logged and handled, errorOnActionPerformed is set to a
            // present value, and Confirmed is emitted. On success fetchGuardians is called again.
            request.fold(
                ifLeft = { err ->
                    logLocation("ManageGuardiansViewModel", "Error accepting invitation $err")
                    handleError(err)
                    setState<ManageGuardiansViewState> {
                        copy(
                            errorOnActionPerformed = "".toOption(),
                        )
                    }
                    notifyViewEvent(ReferralState.Confirmed)
                },
                ifRight = {
                    logLocation("ManageGuardiansViewModel", "Invitation accepted for guardian ${it.userId}")

                    fetchGuardians()
                }
            )
        }
    }

    /**
     * Both error fields are cleared on every call, including the setLoading(false) after a
     * successful fetch.
     */
    private fun setLoading(isLoading: Boolean) {
        setState<ManageGuardiansViewState> {
            copy(
                guardiansLoading = isLoading.toOption(),
                errorOnLoadingGuardian = None,
                errorOnActionPerformed = None
            )
        }
    }
}
