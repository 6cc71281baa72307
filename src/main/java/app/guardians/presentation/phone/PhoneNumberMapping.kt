package app.guardians.presentation.phone

import galratra.PhoneParser
import app.guardians.presentation.model.PhoneNumber

/**
 * Converts [PhoneNumber] to the [PhoneNumberUiModel] instances.
 * @property resolver phone number parser that is used to build the display number.
 */
class PhoneNumberMapping(private val resolver: PhoneParser) {

    /**
     * Performs conversion.
     * @param phoneNumber phone number to convert
     * @return [PhoneNumberUiModel] equivalent to the original phone number
     */
    suspend operator fun invoke(phoneNumber: PhoneNumber): PhoneNumberUiModel {
        // number and countryCode carry over unchanged, so UiModelToRawMapper gives back the same
        // pair. Only displayNumber is derived, through resolver.
        return PhoneNumberUiModel(
            number = phoneNumber.number,
            countryCode = phoneNumber.countryCode,
            displayNumber = phoneNumber.toDisplayPhoneNumber(resolver)
        )
    }
}
