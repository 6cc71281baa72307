/*
 * Parses, formats and validates phone numbers with libphonenumber's PhoneNumberUtil, and returns
 * Arrow Either values instead of throwing. Each public method first gets the util through
 * loadPhoneUtil, and a failure there is returned at once as ErrorLoadingLibrary. Formatting and
 * parsing then go through the private parseNumber, which upper-cases the region and turns parse
 * exceptions into InvalidPhoneNumber. The public parseNumber builds a ParsedNumber from the E.164
 * string and a resolved region, and validatedNumber later checks that ParsedNumber's raw value.
 */
package galratra

import arrow.core.Either
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import timber.log.Timber
import java.util.Locale

class PhoneParserImpl : PhoneParser {

    override suspend fun formatNumber(
        number: String,
        regionCode: String
    ): Either<PhoneParseError, String> =
        when (val loaded = loadPhoneUtil()) {
            is Either.Right -> {
                val util = loaded.value
                // A parse failure is returned unchanged as a Left, so only a successfully parsed
                // number is formatted.
                when (val parsed = parseNumber(number, regionCode, util)) {
                    is Either.Right -> Either.Right(
                        util.format(parsed.value, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                    )
                    is Either.Left -> parsed
                }
            }
            is Either.Left -> loaded
        }

    override suspend fun parseNumber(
        number: String,
        regionCode: String
    ): Either<PhoneParseError, ParsedNumber> =
        when (val loaded = loadPhoneUtil()) {
            is Either.Right -> {
                val util = loaded.value
                parseNumber(number, regionCode, util).let {
                    when (it) {
                        is Either.Right -> {
                            val rawNumber = it.value
                            // E.164 gives a '+' followed by the country code and national digits
                            // with no separators, and this string is what ParsedNumber.number
                            // stores.
                            val formattedNumber = util.format(
                                    rawNumber,
                                    PhoneNumberUtil.PhoneNumberFormat.E164
                            )

                            val countryCode = rawNumber.countryCode
                            // falls back to the given region when the lookup fails
                            val phoneRegionCode = try {
                                // Country code 1 is shared by several regions, so
                                // getRegionCodeForCountryCode alone reports a single main region
                                // for it; a number that is valid for Canada is labelled "CA"
                                // instead.
                                when {
                                    countryCode == 1 && util.isValidNumberForRegion(
                                            rawNumber,
                                            "CA"
                                    ) -> "CA"
                                    else -> util.getRegionCodeForCountryCode(countryCode)
                                }
                            } catch (e: Throwable) {
                                Timber.e(e)
                                // The fallback keeps the caller's casing, unlike the upper-cased
                                // copy that was used for parsing.
                                regionCode
                            }

                            Either.Right(
                                    ParsedNumber(
                                            rawNumber,
                                            formattedNumber,
                                            countryCode,
                                            phoneRegionCode
                                    )
                            )
                        }
                        is Either.Left -> {
                            it
                        }
                    }
                }
            }
            is Either.Left -> {
                loaded
            }
        }

    override suspend fun validatedNumber(
        parsed: ParsedNumber
    ): Either<PhoneValidity, ParsedNumber> {

        // A failure to load the library is reported as InvalidPhone, because PhoneValidity has no
        // error case.
        val isValid: Either<PhoneValidity, Boolean> = when (val loaded = loadPhoneUtil()) {
            is Either.Right -> Either.Right(isValidNumber(loaded.value, parsed.raw))
            is Either.Left -> Either.Left(PhoneValidity.InvalidPhone)
        }
        return when (isValid) {
            is Either.Right -> if (isValid.value) {
                Either.Right(parsed)
            } else {
                // A number that fails validation is still classified by validityOf, which can
                // return ValidPhone, so a Left here does not always mean the number is invalid.
                Either.Left(validityOf(parsed.raw))
            }
            is Either.Left -> isValid
        }
    }

    private fun loadPhoneUtil(): Either<PhoneParseError, PhoneNumberUtil> {
        return try {
            // Any Throwable thrown by getInstance is logged and turned into an ErrorLoadingLibrary
            // Left.
            Either.Right(PhoneNumberUtil.getInstance())
        } catch (error: Throwable) {
            Timber.e(error)
            Either.Left(PhoneParseError.ErrorLoadingLibrary(error))
        }
    }

    private fun parseNumber(
        number: String,
        regionCode: String,
        supportedRegions: PhoneNumberUtil
    ): Either<PhoneParseError, PhoneNumber> {
        return try {
            // The region is upper-cased with Locale.ENGLISH, so lower-case input such as "br"
            // matches the library's region codes whatever the device locale is. The region only
            // matters when the number lacks a leading '+'.
            Either.Right(supportedRegions.parse(number, regionCode.toUpperCase(Locale.ENGLISH)))
        } catch (error: Throwable) {
            Timber.e(error)
            Either.Left(PhoneParseError.InvalidPhoneNumber(error))
        }
    }

    private fun isValidNumber(supportedRegions: PhoneNumberUtil, number: PhoneNumber): Boolean {
        return supportedRegions.isValidNumber(number)
    }

    // Brazilian numbers with fewer than 11 national digits are told apart
    private fun validityOf(rawNumber: PhoneNumber): PhoneValidity = when {
        // For example, country code 55 with a 10-digit national number is under 11 digits and
        // gives ValidPhone, while 11 digits give InvalidPhone. nationalNumber is a Long, so
        // leading zeros are not counted.
        rawNumber.countryCode == 55 && rawNumber.nationalNumber.toString().length < 11 -> PhoneValidity.ValidPhone
        else -> PhoneValidity.InvalidPhone
    }
}
