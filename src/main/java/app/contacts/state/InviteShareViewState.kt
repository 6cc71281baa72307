/*
 * Holds the invite share screen state; each field is an Option that stays None until a value is
 * set.
 */
package app.contacts.state

import android.text.SpannedString
import arrow.core.None
import arrow.core.Option
import app.contacts.presentation.ContactUiModel
import b.b.a.a.viewmodel.ViewState

data class InviteShareViewState(
    val contacts: Option<List<ContactUiModel>> = None,
    val messageBody: Option<SpannedString> = None,
    val showWhatsAppCTA: Option<Boolean> = None
) : ViewState
