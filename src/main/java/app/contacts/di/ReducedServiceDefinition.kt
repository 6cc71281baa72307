/*
 * Wires a PendingInvitationsViewModel from ten constructor arguments: coroutine contexts, error
 * handling, session events, a view-state map, invitation loading and responding, guardian
 * counting, tracking, phone parsing and remote config. Each dependency is resolved by type through
 * get, so a missing binding makes creation throw.
 */
package app.contacts.di

import app.contacts.domain.SetGuardiansCount
import app.contacts.invitations.pending.PendingInvitationsViewModel
import app.contacts.state.PendingInvitationsViewState
import app.error.handler.ErrorHandler
import app.coroutines.CoroutineContexts
import app.guardians.mapping.createEntryMap
import app.invitation.events.InvitationTracker
import app.invitations.InvitationsUseCase
import app.invitations.LoadReceivedInvitations
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import auth.session.api.SessionEventSource
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.definition.Definition
import galratra.PhoneParser

/**
 * The state map pairs the PendingInvitationsViewState class with a new MutableStateFlow seeded by
 * its default constructor, made afresh on every run. InvitationsUseCase fills
 * respondToInvitations, so the view model receives whatever is bound to that type.
 */
internal val ReducedServiceDefinition: Definition<PendingInvitationsViewModel> = { parameters ->
    val coroutineUtils = get<CoroutineContexts>()
    val errorHandler = get<ErrorHandler>()
    val sessionEvents = get<SessionEventSource>()
    val viewStates = createEntryMap(
        PendingInvitationsViewState::class to MutableStateFlow(PendingInvitationsViewState()),
    )
    val loadReceivedInvitations = get<LoadReceivedInvitations>()
    val useCase = get<InvitationsUseCase>()
    val setGuardiansCount = get<SetGuardiansCount>()
    val invitationTracker = get<InvitationTracker>()
    val parser = get<PhoneParser>()
    val remoteConfig = get<RemoteConfigSource>()
    val pendingInvitationsViewModel = PendingInvitationsViewModel(
        coroutineContextProvider = coroutineUtils,
        errorHandler = errorHandler,
        sessionEventObserver = sessionEvents,
        statesHolder = viewStates,
        loadInvitations = loadReceivedInvitations,
        respondToInvitations = useCase,
        setGuardiansCount = setGuardiansCount,
        invitationsAnalytics = invitationTracker,
        phoneParser = parser,
        remoteConfig = remoteConfig,
    )
    pendingInvitationsViewModel
}
