/*
 * Holds the contacts screen state as an immutable data class; every field has a default, and
 * nullable lists keep "no value" apart from an empty list.
 */
package app.contacts.state

import app.contacts.presentation.ContactUiModel
import b.b.a.a.viewmodel.ViewState

data class ContactsViewState(
    val isLoading: Boolean = false,
    val contacts: List<ContactUiModel>? = null,
    val starredContacts: List<ContactUiModel>? = null,
    val selectedContacts: Set<ContactUiModel>? = null,
    val error: Throwable? = null,
    val displayableContacts: List<ContactUiModel>? = null,
    val displayError: Throwable? = null
) : ViewState
