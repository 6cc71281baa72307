/*
 * Phone entry state; country code and number both default to empty strings.
 */
package auth.presentation

import b.b.a.a.viewmodel.ViewState

data class PhoneNumberViewState(
    val countryCode: String = "",
    val phoneNumber: String = "",
) : ViewState
