/*
 * Turns a UI phone number back into a PhoneNumber by copying number and country code; the display
 * number is dropped.
 */
package app.guardians.presentation.phone

import app.guardians.presentation.model.PhoneNumber

/**
 * Converts [PhoneNumberUiModel] to [PhoneNumber].
 */
object UiModelToRawMapper : (PhoneNumberUiModel) -> PhoneNumber {
    override fun invoke(phoneNumber: PhoneNumberUiModel): PhoneNumber {
        return PhoneNumber(
            number = phoneNumber.number,
            countryCode = phoneNumber.countryCode
        )
    }
}
