/*
 * Produces a formatted phone number from a session. It fails with NotFound when the number or
 * country code is absent, and with BadRequest when formatting yields an empty string. The checks
 * run in order: number, country code, then the formatted value.
 */
package auth.domain

import app.guardians.map2.BitmapUtils
import auth.session.model.UserSession
import app.core.validation.validateNotEmpty
import usecase.error.UseCaseError

/**
 * Builds the formatted phone number from the session's number and country code.
 */
class GetPhoneNumberFlow(private val phoneNumberInput: UserSession) {
    operator fun invoke() = result<UseCaseError, String> {
        val phoneNumber = phoneNumberInput.phoneNumber.mapError {
            UseCaseError.NotFound("PhoneNumber is missing number")
        }.executes()
        val countryCode = phoneNumberInput.countryCode.mapError {
            UseCaseError.NotFound("PhoneNumber is missing countryCode")
        }.executes()
        // The formatted string, once it passes validateNotEmpty, becomes the block's success
        // value.
        BitmapUtils.formatPhoneNumber(phoneNumber,countryCode).validateNotEmpty().mapError {
            UseCaseError.BadRequest("Number must not be empty")
        }.executes()
    }
}
