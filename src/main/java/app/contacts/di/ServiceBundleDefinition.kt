/*
 * Assembles an InviteContactsViewModel that draws on contact search, contact invitation, phone
 * parsing, session reading, invitation tracking, the invitations view and localized strings,
 * alongside the coroutine, error and session-event services. Its view-state map holds three flows,
 * one per state class. Every service comes from the container by type, so a missing binding makes
 * creation throw.
 */
package app.contacts.di

import app.contacts.domain.SearchContacts
import app.contacts.invitations.pending.InviteContactsViewModel
import app.contacts.state.ContactsViewState
import app.contacts.state.InvitationsViewState
import app.contacts.state.EditInviteRequestViewState as InviteRequestViewState
import app.error.handler.ErrorHandler
import app.coroutines.CoroutineContexts
import app.guardians.mapping.createEntryMap
import app.invitation.events.InvitationTracker
import app.invitations.InviteContact
import app.invitations.InvitationsView
import app.locale.LocalizedStrings
import auth.session.api.SessionEventSource
import auth.session.api.SessionReader
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.definition.Definition
import galratra.PhoneParser

/**
 * EditInviteRequestViewState is imported under the alias InviteRequestViewState, so both names
 * refer to one class, and its key and initial value come from that same class. Each run builds
 * three new MutableStateFlows with default states. SessionReader fills getSession and
 * InvitationsView fills referralManager.
 */
internal val ServiceBundleDefinition: Definition<InviteContactsViewModel> = {
    val coroutineUtils = get<CoroutineContexts>()
    val errorHandler = get<ErrorHandler>()
    val sessionEvents = get<SessionEventSource>()
    val viewStates = createEntryMap(
        InvitationsViewState::class to MutableStateFlow(InvitationsViewState()),
        ContactsViewState::class to MutableStateFlow(ContactsViewState()),
        InviteRequestViewState::class to MutableStateFlow(InviteRequestViewState()),
    )
    val searchContacts = get<SearchContacts>()
    val inviteContact = get<InviteContact>()
    val parser = get<PhoneParser>()
    val sessionReader = get<SessionReader>()
    val invitationTracker = get<InvitationTracker>()
    val invitationsView = get<InvitationsView>()
    val localizedStrings = get<LocalizedStrings>()
    val inviteContactsViewModel = InviteContactsViewModel(
        coroutineContextProvider = coroutineUtils,
        errorHandler = errorHandler,
        sessionEventObserver = sessionEvents,
        statesHolder = viewStates,
        searchContacts = searchContacts,
        inviteContact = inviteContact,
        phoneParser = parser,
        getSession = sessionReader,
        invitationsAnalytics = invitationTracker,
        referralManager = invitationsView,
        stringProvider = localizedStrings,
    )
    inviteContactsViewModel
}
