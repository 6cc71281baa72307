package app.contacts.presentation

import app.guardians.galratra.PhoneNumberValidity
import arrow.core.Option

data class PhoneUiModel(
    val id: Long,
    val type: Int?,
    val label: String?,
    val number: String?,
    val formattedNumber: String?,
    val isSelected: Boolean,
    val phoneNumberValidationError: Option<PhoneNumberValidity>,
    val validationErrorMessage: Option<CharSequence>
) {
    /**
     * This is read again from phoneNumberValidationError on every access. The number itself is not
     * rechecked here.
     */
    val isPhoneNumberValid: Boolean
        get() = phoneNumberValidationError.isNone()
}
