/*
 * Use case mapping search text to a contacts search result.
 */
package app.contacts.domain

import app.invite.model.ContactsSearchResult
import usecase.error.DataUseCase

interface SearchContacts : DataUseCase<String, ContactsSearchResult>
