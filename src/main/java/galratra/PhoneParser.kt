package galratra

import arrow.core.Either

/**
 * validatedNumber reports rejection as a PhoneValidity rather than a PhoneParseError, because an
 * invalid number is not a failure to parse.
 */
interface PhoneParser {

    /**
     * Format a phone number
     *
     * @param number the phone number to be formatted
     * @param regionCode the region code, used to try to
     * resolve the phone
     * @return a formatted phone number
     */
    suspend fun formatNumber(
        number: String,
        regionCode: String
    ): Either<PhoneParseError, String>

    /**
     * Parse a phone number
     *
     * @param number the phone number to be parsed
     * @param regionCode the region code, used to try to
     * resolve the phone
     * @return a parsed phone number
     */
    suspend fun parseNumber(
        number: String,
        regionCode: String
    ): Either<PhoneParseError, ParsedNumber>

    /**
     * Validate a phone number
     *
     * @param parsed the parsed phone number
     * @return either the parsed number when it is valid,
     * or its validity otherwise
     */
    suspend fun validatedNumber(parsed: ParsedNumber): Either<PhoneValidity, ParsedNumber>
}
