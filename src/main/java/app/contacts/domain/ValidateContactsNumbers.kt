/*
 * Use case that takes a contact list and returns a contact list.
 */
package app.contacts.domain

import app.invite.model.Contact
import usecase.error.DataUseCase

interface ValidateContactsNumbers : DataUseCase<List<Contact>, List<Contact>>
