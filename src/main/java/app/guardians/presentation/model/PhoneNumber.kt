/*
 * Formats a stored number for display with its country code.
 */
package app.guardians.presentation.model

import core.result.toResult
import core.result.Result
import galratra.PhoneParser

data class PhoneNumber(val number: String, val countryCode: String?) {

    suspend fun toDisplayPhoneNumber(phoneParser: PhoneParser): String {
        val formattedPhoneResult = countryCode.toResult().let {
            if (it is Result.Success) {
                phoneParser.formatNumber(number, it.value).toResult()
            } else it
        }
        // If either the country code or formatNumber yields no Success, the raw number is returned
        // unchanged.
        return if (formattedPhoneResult is Result.Success) {
            formattedPhoneResult.value
        } else number
    }
}
