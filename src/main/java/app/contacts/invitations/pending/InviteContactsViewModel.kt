/*
 * Turns the contacts a user selects into phone invitations and tracks that selection in two shared
 * view-state holders: ContactsViewState holds the contact list and selected set, and
 * InvitationsViewState holds the source route, forever-share flag, loading flag and
 * continue-button state. Toggling a contact rewrites both states so the selection and the button
 * stay in step. Sending is split into internal steps: createRequests builds requests from the
 * selection, launchSendRequests starts one async SendRequestAction per request,
 * awaitAllInvitations waits and reports failures, and collectInvitations keeps only the successes.
 * sendInvitations records analytics and opens the share screen with the valid selected contacts.
 */
package app.contacts.invitations.pending

import androidx.core.os.bundleOf
import app.invitation.events.InvitationTracker
import app.error.handler.ErrorHandler
import app.nav.fragment.NavCommand
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel
import app.contacts.domain.SearchContacts
import app.contacts.getPhoneTypeLabel
import app.contacts.presentation.ContactMapper
import app.contacts.presentation.ContactSection
import app.contacts.presentation.ContactUiModel
import app.contacts.state.ContactsViewState
import app.contacts.state.InvitationsViewState
import app.maybe.eitherOf
import app.maybe.toMaybe as toEither
import app.coroutines.CoroutineContexts
import app.maybe.rightOrNone as asOption
import app.guardians.presentation.model.Invitation
import app.guardians.presentation.model.PhoneNumber
import app.invitation.request.InviteRequest
import app.invitations.InvitationsView
import app.invitations.InviteContact
import app.locale.LocalizedStrings
import app.guardians.mapping.logLocation
import auth.session.api.SessionEventSource
import auth.session.api.SessionReader
import arrow.core.Either
import arrow.core.Some
import arrow.core.flatMap
import arrow.core.getOrElse
import arrow.core.toOption
import com.bradanix.contacts.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import galratra.PhoneParser
import usecase.error.UseCaseError

class InviteContactsViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    internal val statesHolder: ViewStatesHolder,
    internal val searchContacts: SearchContacts,
    internal val inviteContact: InviteContact,
    internal val phoneParser: PhoneParser,
    internal val getSession: SessionReader,
    internal val invitationsAnalytics: InvitationTracker,
    private val referralManager: InvitationsView,
    internal val stringProvider: LocalizedStrings
) : BaseViewModel(
    coroutineContextProvider,
    errorHandler,
    sessionEventObserver
) {

    /**
     * BaseViewModel reads and writes view state through this same holder instance.
     */
    override val stateHolder: ViewStatesHolder get() = statesHolder

    /**
     * Keeps successful invitations in their original order and silently drops failures, e.g.
     * [Right(a), Left(e), Right(b)] gives [a, b]; an empty input gives an empty list.
     */
    internal fun collectInvitations(results: List<Either<UseCaseError, Invitation>>) =
        results.fold(
            emptyList<Invitation>(),
            { list, result ->
                when (result) {
                    is Either.Left -> list
                    is Either.Right -> list.plus(result.value)
                }
            }
        )

    /**
     * Analytics fire only when the source route is Some, but the loading flag is cleared either
     * way; a null selection skips both analytics and navigation.
     */
    internal fun sendInvitations() {
        val route = statesHolder<InvitationsViewState>().value.source
        if (route is Some) {
            statesHolder<ContactsViewState>().value.selectedContacts
                ?.filter { it.phone.isPhoneNumberValid() }
                ?.let { validContacts ->
                    val canReadContacts = referralManager.canReadContacts()
                    // A missing forever-share value counts as false, here and in createRequests.
                    val isForeverShareEnabled =
                        statesHolder<InvitationsViewState>().value.isForeverShareEnabled.getOrElse { false }
                    // The count and the expanded check cover only contacts whose numbers pass
                    // validation, not the whole selection.
                    invitationsAnalytics.invitationSent(
                        route.value,
                        validContacts.size,
                        validContacts.any { it.isExpanded },
                        canReadContacts,
                        isForeverShareEnabled
                    )
                }
        }
        statesHolder<InvitationsViewState>().update(
            statesHolder<InvitationsViewState>().value.copy(
                isLoading = false
            )
        )
        // Valid selected contacts are mapped to domain contacts and passed to the share screen
        // under "arg_contact_list"; if the Either turns out Left, the error is logged and the
        // screen closes instead.
        statesHolder<ContactsViewState>().value.selectedContacts
            ?.filter { it.phone.isPhoneNumberValid() }
            ?.let { validContacts ->
                validContacts.toEither()
                    .map { contacts -> contacts.map(ContactMapper.uiModelToContact) }
                    .fold(
                        ifRight = { contacts ->
                            navigate(
                                R.id.action_invite_share_screen,
                                bundleOf("arg_contact_list" to contacts).toOption()
                            )
                        },
                        ifLeft = {
                            logLocation("InviteContactsViewModel", "Error while mapping the contacts")
                            notifyNavigation(NavCommand.CloseCommand)
                        }
                    )
            }
    }

    /**
     * Sends the selected contacts with valid numbers their invitations; the invalid-numbers sheet's
     * continue.
     */
    fun onContinueClick() = launchIo { OnContinueClickContinuation(this@InviteContactsViewModel).invokeSuspend(this) }

    /**
     * Each async block starts at once in the caller's scope, so sends run concurrently; the
     * returned Deferred list follows the request order and must be awaited by the caller.
     */
    internal fun launchSendRequests(
        requests: List<InviteRequest>,
        coroutineScope: CoroutineScope
    ): List<Deferred<Either<UseCaseError, Invitation>>> {
        val actions = requests.map {
            coroutineScope.async {
                SendRequestAction(it, this@InviteContactsViewModel, coroutineScope)()
            }
        }
        return actions
    }

    /**
     * Matches contacts by phone id, so the toggled entry replaces the old one in the full list,
     * and at most one entry per id stays in the selection.
     */
    internal fun setContactSelected(invitee: ContactUiModel, isChecked: Boolean) {
        val updatedInvitee = invitee.copy(phone = invitee.phone.copy(selected = isChecked))
        // A null contact list becomes empty, leaving nothing displayable.
        val allContacts = statesHolder<ContactsViewState>().value.contacts?.map {
            if (it.phone.id == updatedInvitee.phone.id) updatedInvitee else it
        }.orEmpty()
        val selectableContacts = allContacts.filterSelectable()
        // The old entry for this id is always removed first and re-added only when checked. For
        // example, with {A, B} selected, unchecking B leaves {A}, and unchecking A next leaves {}.
        val selectedContacts = if (updatedInvitee.phone.selected) {
            statesHolder<ContactsViewState>().value.selectedContacts
                ?.filter { it.phone.id != updatedInvitee.phone.id }
                ?.plus(updatedInvitee)
                ?.toSet()
                ?: emptySet()
        } else {
            statesHolder<ContactsViewState>().value.selectedContacts
                ?.filter { it.phone.id != updatedInvitee.phone.id }
                ?.toSet()
                ?: emptySet()
        }
        // With {} selected the continue button is disabled; any remaining selection enables it.
        val isContinueButtonEnabled = selectedContacts.isNotEmpty()
        statesHolder<ContactsViewState>().update(
            statesHolder<ContactsViewState>().value.copy(
                isLoading = false,
                contacts = allContacts,
                displayableContacts = selectableContacts,
                selectedContacts = selectedContacts,
                displayError = null
            )
        )
        statesHolder<InvitationsViewState>().update(
            statesHolder<InvitationsViewState>().value.copy(
                isContinueButtonEnabled = isContinueButtonEnabled
            )
        )
    }

    /**
     * Only expanded contacts are shown as displayable.
     */
    private fun List<ContactUiModel>.filterSelectable() = filter {
        it.isExpanded
    }

    /**
     * Always returns Right; each failed invitation is passed to handleError and kept as a Left in
     * its slot. If a deferred throws instead, awaitAll rethrows and no list is returned.
     */
    internal suspend fun awaitAllInvitations(
        list: List<Deferred<Either<UseCaseError, Invitation>>>
    ): Either<UseCaseError, List<Either<UseCaseError, Invitation>>> {
        return Either.Right(
            list.awaitAll().map { result ->
                result.fold(
                    ifRight = {
                        Either.Right(it)
                    },
                    ifLeft = {
                        handleError(it)
                        Either.Left(it)
                    }
                )
            }
        )
    }

    /**
     * A failure to read the selection becomes UnknownError. An empty selection passes the
     * all-valid check, since all() is true on an empty list, and yields an empty request list. The
     * country code comes from the session and fails the whole chain if it is absent.
     */
    internal suspend fun createRequests(ignoreInvalidNumbers: Boolean = false): Either<Any, List<InviteRequest>> =
        eitherOf { statesHolder<ContactsViewState>().value.selectedContacts?.toList() }
            .mapLeft { UseCaseError.UnknownError() }
            .flatMap { contacts ->
                when (contacts.all { it.phone.isPhoneNumberValid() }) {
                    true -> Either.Right(contacts)
                    false -> if (!ignoreInvalidNumbers) {
                        // The Left carries every selected contact, valid ones included; callers
                        // retry with ignoreInvalidNumbers = true to send only the valid ones.
                        Either.Left(ContactSection.InvalidContacts(contacts))
                    } else {
                        Either.Right(contacts.filter { it.phone.isPhoneNumberValid() })
                    }
                }
            }
            .flatMap { contacts ->
                getSession(Unit)
                    .flatMap { it.countryCode }
                    .map { countryCode -> contacts to countryCode }
            }
            .flatMap { (contacts, countryCode) ->
                val isForeverShareEnabled =
                    statesHolder<InvitationsViewState>().value.isForeverShareEnabled.getOrElse { false }
                createRequests(contacts, countryCode, isForeverShareEnabled)
            }

    /**
     * Only contacts whose phone is marked selected are parsed against the session country code.
     * Any thrown exception, including one from a null number, turns the whole batch into
     * UnknownError rather than dropping that one contact.
     */
    private suspend fun createRequests(
        contacts: List<ContactUiModel>,
        countryCode: String,
        isForeverShareEnabled: Boolean
    ): Either<UseCaseError, List<InviteRequest>> =
        Either.catch {
            contacts.filter { it.phone.selected }
                .mapNotNull { contact ->
                    // Numbers that can't be parsed are left out of the requests
                    phoneParser.parse(contact.phone.takeIf { it.selected }?.number!!, countryCode)
                        .asOption()
                        .map { PhoneNumber(it.number, it.countryCode.toString()) }
                        .map { InviteRequest(it, contact.displayName, null, isForeverShareEnabled) }
                        .orNull()
                }
        }.mapLeft { UseCaseError.UnknownError(it) }

    /**
     * A null number is formatted as an empty string, and if formatting yields null the raw number
     * is kept as formattedNumber.
     */
    internal suspend fun formatContactNumber(contact: ContactUiModel, defaultCountry: String) =
        contact.copy(
            phone = contact.phone.copy(
                formattedNumber = formatNumber(
                    contact.phone.number.orEmpty(),
                    defaultCountry
                ) ?: contact.phone.number,
                typeLabel = getPhoneTypeLabel(contact.phone.type, stringProvider)
            )
        )

    /**
     * Returns null when the parser cannot format the number.
     */
    internal suspend fun formatNumber(contact: String, defaultCountry: String) =
        phoneParser.format(contact, defaultCountry).orNull()
}
