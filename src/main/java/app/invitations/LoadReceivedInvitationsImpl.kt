/*
 * Loads received invitations and enriches them from the phonebook: an invitation whose phone
 * number matches a contact is marked as a phonebook contact and gains the contact's photo if it
 * has none. execute and executeResult both run invoke, and execute converts the core Result to an
 * arrow Either. Only a failed invitation load yields an error result.
 */
package app.invitations

import arrow.core.None
import arrow.core.Option
import core.result.Result
import arrow.core.Either
import core.result.toEither
import arrow.core.Some
import arrow.core.toOption as option
import app.guardians.volunteers.ui.CoroutineUtils.throwIfFatal as rethrowIfFatal
import app.contacts.domain.ContactsDataSource
import app.guardians.presentation.model.Invitation
import app.image.model.ImageNone
import app.invite.model.Contact
import usecase.error.UseCaseError

class LoadReceivedInvitationsImpl(
    private val contactsDataSource: ContactsDataSource,
    private val invitationsDataSource: InvitationsDataSource
) : LoadReceivedInvitations {

    override suspend fun execute(params: Unit): Either<UseCaseError, List<Invitation>> = executeResult(params).toEither()

    private suspend fun executeResult(params: Unit): Result<UseCaseError, List<Invitation>> = invoke()

    suspend operator fun invoke(): Result<UseCaseError, List<Invitation>> {
        val invitations = invitationsDataSource.loadReceivedInvitations().or { return it }

        return mapContactsInPhoneBook(invitations)
    }

    /**
     * A null phone becomes None without calling the contacts data source.
     */
    suspend fun findContact(phone: String?): Option<Contact> =
        phone.option().flatMap { number -> contactsDataSource.getContact(number) }

    suspend fun mapContactsInPhoneBook(
        invitations: List<Invitation>
    ): Result<UseCaseError, List<Invitation>> {
        // If the contact lookup fails, the invitations are returned unchanged
        val mapped: Result<Throwable, List<Invitation>> = try {
            // The whole map runs inside one try, so one throwing lookup drops enrichment for every
            // invitation; for example, three invitations whose second lookup throws all come back
            // unchanged.
            Result.Success(invitations.map { invitation ->
                when (val contact = findContact(invitation.phoneNumber?.number)) {
                    is None -> invitation
                    is Some -> invitation.copy(
                        photo = invitation.photo.takeIf { it !is ImageNone } ?: contact.value.photo,
                        isPhoneBookContact = true
                    )
                }
            })
        } catch (e: Throwable) {
            rethrowIfFatal(e)
            Result.Failure(e)
        }

        // Both branches are Success, so this method never returns a Failure.
        return Result.Success(
            when (mapped) {
                is Result.Success -> mapped.value
                is Result.Failure -> invitations
            }
        )
    }
}
