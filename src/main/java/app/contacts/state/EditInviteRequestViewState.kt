/*
 * Carries an optional invalid contact for the invite edit screen, defaulting to None.
 */
package app.contacts.state

import arrow.core.None
import arrow.core.Option
import app.contacts.presentation.ContactUiModel
import b.b.a.a.viewmodel.ViewState

data class EditInviteRequestViewState(
    val invalidContact: Option<ContactUiModel> = None
) : ViewState
