/*
 * Holds one phone entry of a contact for display, with a selection flag and an optional validation
 * error and message; the number counts as valid only when no validation error is present.
 */
package app.contacts.presentation

import galratra.PhoneValidity as PhoneNumberValidity
import arrow.core.Option

data class PhoneUiModel(
    val id: Long,
    val type: Int?,
    val label: String?,
    val number: String?,
    val formattedNumber: String?,
    val selected: Boolean,
    val phoneNumberValidationError: Option<PhoneNumberValidity>,
    val validationErrorMessage: Option<CharSequence>,
    val typeLabel: CharSequence? = null
) {
    fun isPhoneNumberValid(): Boolean =
        phoneNumberValidationError.isNone()
}
