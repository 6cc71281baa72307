/*
 * Assembles an InvitationSummaryViewModel from services resolved out of the container, plus a
 * fresh view-state map holding one InviteShareViewState flow. Every collaborator except the state
 * map is looked up by type with get, so each must already be bound in the Koin graph or resolution
 * throws.
 */
package app.contacts.di

import app.contacts.invitations.pending.InvitationSummaryViewModel
import app.contacts.state.InviteShareViewState
import app.error.handler.ErrorHandler
import app.coroutines.CoroutineContexts
import app.guardians.mapping.createEntryMap
import app.invitations.InvitationsView
import app.locale.LocalizedStrings
import app.referral.ReferralTracker
import auth.session.api.SessionEventSource
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.definition.Definition

/**
 * Each run creates a new MutableStateFlow seeded with a default InviteShareViewState, so instances
 * built by separate runs never share state. InvitationsView is supplied as the referralManager
 * argument.
 */
internal val CompactServiceDefinition: Definition<InvitationSummaryViewModel> = { parametersHolder ->
    val coroutineUtils = get<CoroutineContexts>()
    val errorHandler = get<ErrorHandler>()
    val sessionEventSource = get<SessionEventSource>()
    val viewStates = createEntryMap(
        InviteShareViewState::class to MutableStateFlow(InviteShareViewState()),
    )
    val localizedStrings = get<LocalizedStrings>()
    val invitationsView = get<InvitationsView>()
    val referralTracker = get<ReferralTracker>()
    val invitationSummaryViewModel = InvitationSummaryViewModel(
        coroutineContextProvider = coroutineUtils,
        errorHandler = errorHandler,
        sessionEventObserver = sessionEventSource,
        statesHolder = viewStates,
        referralManager = invitationsView,
        referralAnalytics = referralTracker,
        stringProvider = localizedStrings,
    )
    invitationSummaryViewModel
}
