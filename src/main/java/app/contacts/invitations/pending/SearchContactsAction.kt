package app.contacts.invitations.pending

import app.contacts.presentation.ContactMapper
import app.contacts.state.ContactsViewState
import core.result.UseCaseState
import usecase.error.UseCaseError

class SearchContactsAction(
    private val viewModel: InviteContactsViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        val contactsState = viewModel.contactsStateHolder
        // The previous error is cleared when loading starts, so a stale error never shows beside
        // the spinner.
        val updatedState = contactsState.stateFlowFor(ContactsViewState::class).value.copy(isLoading = true, error = null)
        contactsState.stateFlowFor(ContactsViewState::class).setState(updatedState)
        // The selection is captured once before searching and written back unchanged, so it
        // survives a search that no longer returns those contacts.
        val selected = viewModel.contactsStateHolder.stateFlowFor(ContactsViewState::class).value.selectedContacts
            ?: emptySet()

        // A failed session lookup does not abort the search; the country becomes null and
        // localization receives an empty string.
        val currentCountry = when (val session = viewModel.sessionUseCase.execute(Unit)) {
            is UseCaseState.Success -> session.value.countryCode
            is UseCaseState.Error -> session
        }.getOrNull() as String?

        val found = when (val search = viewModel.contactsUseCase.execute(query)) {
            is UseCaseState.Success -> UseCaseState.Success(search.value.contacts.map(ContactMapper.toUiModel))
            is UseCaseState.Error -> search
        }

        val localized = when (found) {
            is UseCaseState.Success -> UseCaseState.Success(
                found.value.map { viewModel.localizeContact(it, currentCountry ?: "") }
            )
            is UseCaseState.Error -> found
        }

        // Contacts that are already selected keep their selected details
        val result = when (localized) {
            is UseCaseState.Success -> UseCaseState.Success(
                localized.value.map { contact ->
                    val selectedContact = selected.firstOrNull { it.info.id == contact.info.id }
                    // Matching is by info.id, and the selected copy's info wins over the freshly
                    // searched one.
                    if (selectedContact != null) contact.copy(info = selectedContact.info) else contact
                }
            )
            is UseCaseState.Error -> localized
        }

        when (result) {
            is UseCaseState.Success -> {
                // Grouping uses the merged list, so the grouped contacts show the same selected
                // details as the contacts list.
                val groupedContacts = viewModel.groupContacts(result.value)
                val stateHolder = viewModel.contactsStateHolder
                val loadedState = stateHolder.stateFlowFor(ContactsViewState::class).value.copy(
                    isLoading = false,
                    contacts = result.value,
                    groupedContacts = groupedContacts,
                    selectedContacts = selected,
                    error = null
                )
                stateHolder.stateFlowFor(ContactsViewState::class).setState(loadedState)
            }

            is UseCaseState.Error -> {
                // This assumes every error reason here is a UseCaseError; any other type throws
                // ClassCastException.
                val reason = result.reason as UseCaseError
                val stateHolder = viewModel.contactsStateHolder
                val errorState = stateHolder.stateFlowFor(ContactsViewState::class).value.copy(
                    isLoading = false,
                    error = reason.toViewError()
                )
                stateHolder.stateFlowFor(ContactsViewState::class).setState(errorState)
            }
        }
    }
}
