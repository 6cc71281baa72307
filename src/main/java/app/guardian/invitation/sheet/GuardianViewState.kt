/*
 * Holds the sheet's phone number and phone-book flag. Both are None until they are set.
 */
package app.guardian.invitation.sheet

import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState

data class GuardianViewState(
    val phoneNumber: Option<String> = None,
    val isPhonebookContact: Option<Boolean> = None
) : ViewState
