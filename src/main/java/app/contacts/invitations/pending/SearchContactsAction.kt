/*
 * Searches contacts for the query and publishes the outcome to the contacts view state. It marks
 * loading and clears any earlier error, then reads the current selection and looks up the session
 * country. Search hits are mapped to UI models, each number is formatted for that country, and
 * phones from selected contacts are carried over. On success the contacts are stored with loading
 * off. A search error is stored as the state's error.
 */
package app.contacts.invitations.pending

import app.contacts.presentation.ContactMapper
import app.contacts.state.ContactsViewState
import app.guardians.places.setState
import core.result.UseCaseState
import core.result.toUseCaseState
import usecase.error.UseCaseError

internal class SearchContactsAction(
    private val viewModel: InviteContactsViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        val contactsState = viewModel.stateHolder
        val updatedState = contactsState.stateFlowFor(ContactsViewState::class).value.copy(isLoading = true, error = null)
        contactsState.stateFlowFor(ContactsViewState::class).setState(updatedState)
        // A null selection becomes an empty set, and that set is what gets written back on
        // success.
        val selected = viewModel.stateHolder.stateFlowFor(ContactsViewState::class).value.selectedContacts
            ?: emptySet()

        // A failed session lookup does not stop the search. The country is then null, so numbers
        // are formatted with an empty country code.
        val currentCountry = when (val session = viewModel.getSession.execute(Unit).toUseCaseState()) {
            is UseCaseState.Success -> session.value.countryCode.getOrNull()
            is UseCaseState.Error -> null
        }

        // Only a search failure reaches the error branch; formatting and merging below pass errors
        // through untouched.
        val found = when (val search = viewModel.searchContacts.execute(query).toUseCaseState()) {
            is UseCaseState.Success -> UseCaseState.Success(search.value.contacts.map(ContactMapper.contactToUiModel))
            is UseCaseState.Error -> search
        }

        val localized = when (found) {
            is UseCaseState.Success -> UseCaseState.Success(
                found.value.map { viewModel.formatContactNumber(it, currentCountry ?: "") }
            )
            is UseCaseState.Error -> found
        }

        // Contacts that are already selected keep their selected details
        val result = when (localized) {
            is UseCaseState.Success -> UseCaseState.Success(
                localized.value.map { contact ->
                    val selectedContact = selected.firstOrNull { it.phone.id == contact.phone.id }
                    // Matching is by phone id, and the selected copy's phone wins over the freshly
                    // searched one.
                    if (selectedContact != null) contact.copy(phone = selectedContact.phone) else contact
                }
            )
            is UseCaseState.Error -> localized
        }

        when (result) {
            is UseCaseState.Success -> {
                val stateHolder = viewModel.stateHolder
                val loadedState = stateHolder.stateFlowFor(ContactsViewState::class).value.copy(
                    isLoading = false,
                    contacts = result.value,
                    selectedContacts = selected,
                    error = null
                )
                stateHolder.stateFlowFor(ContactsViewState::class).setState(loadedState)
            }

            is UseCaseState.Error -> {
                // The reason is stored as a UseCaseError. The contacts and selection already in
                // the state keep their previous values.
                val reason = result.reason as UseCaseError
                val stateHolder = viewModel.stateHolder
                val errorState = stateHolder.stateFlowFor(ContactsViewState::class).value.copy(
                    isLoading = false,
                    error = reason
                )
                stateHolder.stateFlowFor(ContactsViewState::class).setState(errorState)
            }
        }
    }
}
