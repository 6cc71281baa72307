/*
 * Builds the invitation sheet view model for Koin, resolving its services from the scope and
 * handing it three state flows keyed by state class.
 */
package app.di.modules6

import app.guardian.invitation.sheet.GuardianViewState
import app.guardian.invitation.sheet.InvitationSheetViewModel
import app.guardian.invitation.sheet.ResendInvitationViewState
import app.guardian.invitation.sheet.RespondToInvitationViewState
import app.guardians.mapping.createEntryMap
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its invoke signature matches Koin's definition type, which lets the object be passed directly as
 * a definition.
 */
object SessionFactory : Function2<Scope, ParametersHolder, InvitationSheetViewModel> {

    /**
     * Each call creates new flows seeded with default-constructed states, so separate view model
     * instances never share state, and the parameters holder is not read.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): InvitationSheetViewModel = InvitationSheetViewModel(
        coroutineContextProvider = scope.get(),
        sessionEventObserver = scope.get(),
        statesHolder = createEntryMap(
            GuardianViewState::class to MutableStateFlow(GuardianViewState()),
            ResendInvitationViewState::class to MutableStateFlow(ResendInvitationViewState()),
            RespondToInvitationViewState::class to MutableStateFlow(RespondToInvitationViewState()),
        ),
        resendInvitation = scope.get(),
        respondToInvitations = scope.get(),
        fetchGuardians = scope.get(),
        invitationsAnalytics = scope.get(),
        errorHandler = scope.get(),
        referralManager = scope.get(),
        referralAnalytics = scope.get(),
        isPhonebookContact = scope.get(),
        stringProvider = scope.get(),
    )
}
