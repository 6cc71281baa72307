package galratra

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import p.b0.v
import java.util.Locale

class PhoneParserImpl : PhoneParser {

    override suspend fun formatNumber(
        number: String,
        regionCode: String
    ): z.b.a<PhoneParseError, String> =
        when (val loaded = loadPhoneUtil()) {
            is z.b.a.b -> {
                val util = loaded.a
                when (val parsed = parseNumber(number, regionCode, util)) {
                    is z.b.a.b -> z.b.a.b(
                        util.format(parsed.a, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                    )
                    is z.b.a.a -> parsed
                }
            }
            is z.b.a.a -> loaded
        }

    override suspend fun parseNumber(
        number: String,
        regionCode: String
    ): z.b.a<PhoneParseError, ParsedNumber> =
        when (val loaded = loadPhoneUtil()) {
            is z.b.a.b -> {
                val util = loaded.a
                parseNumber(number, regionCode, util).let {
                    when (it) {
                        is z.b.a.b -> {
                            val rawNumber = it.a
                            // E.164 form, such as "+14165550123". formatNumber gives the
                            // international form "+1 416-555-0123" instead.
                            val formattedNumber = util.format(
                                    rawNumber,
                                    PhoneNumberUtil.PhoneNumberFormat.E164
                            )

                            val countryCode = rawNumber.countryCode
                            // falls back to the given region when the lookup fails
                            val phoneRegionCode = try {
                                when {
                                    // Country code 1 spans several regions and
                                    // getRegionCodeForCountryCode returns its main one, US, so
                                    // Canada is checked first.
                                    countryCode == 1 && util.isValidNumberForRegion(
                                            rawNumber,
                                            "CA"
                                    ) -> "CA"
                                    else -> util.getRegionCodeForCountryCode(countryCode)
                                }
                            } catch (e: Throwable) {
                                v.i1(e)
                                // A failed lookup still yields a result, with the caller's
                                // regionCode as passed, not upper-cased.
                                regionCode
                            }

                            z.b.a.b(
                                    ParsedNumber(
                                            rawNumber,
                                            formattedNumber,
                                            countryCode,
                                            phoneRegionCode
                                    )
                            )
                        }
                        is z.b.a.a -> {
                            it
                        }
                    }
                }
            }
            is z.b.a.a -> {
                loaded
            }
        }

    override suspend fun validatedNumber(
        parsed: ParsedNumber
    ): z.b.a<PhoneValidity, ParsedNumber> {

        // A library load failure is reported as InvalidPhone, not as an error.
        val isValid: z.b.a<PhoneValidity, Boolean> = when (val loaded = loadPhoneUtil()) {
            is z.b.a.b -> z.b.a.b(isValidNumber(loaded.a, parsed.raw))
            is z.b.a.a -> z.b.a.a(PhoneValidity.InvalidPhone)
        }
        return when (isValid) {
            is z.b.a.b -> if (isValid.a) {
                z.b.a.b(parsed)
            } else {
                z.b.a.a(validityOf(parsed.raw))
            }
            is z.b.a.a -> isValid
        }
    }

    private fun loadPhoneUtil(): z.b.a<PhoneParseError, PhoneNumberUtil> {
        return try {
            // Any Throwable here becomes ErrorLoadingLibrary instead of escaping the call.
            z.b.a.b(PhoneNumberUtil.getInstance())
        } catch (error: Throwable) {
            v.i1(error)
            z.b.a.a(PhoneParseError.ErrorLoadingLibrary(error))
        }
    }

    private fun parseNumber(
        number: String,
        regionCode: String,
        supportedRegions: PhoneNumberUtil
    ): z.b.a<PhoneParseError, PhoneNumber> {
        return try {
            z.b.a.b(supportedRegions.parse(number, regionCode.toUpperCase(Locale.ENGLISH)))
        } catch (error: Throwable) {
            v.i1(error)
            z.b.a.a(PhoneParseError.InvalidPhoneNumber(error))
        }
    }

    private fun isValidNumber(supportedRegions: PhoneNumberUtil, number: PhoneNumber): Boolean {
        return supportedRegions.isValidNumber(number)
    }

    // Brazilian numbers with fewer than 11 national digits are told apart
    private fun validityOf(rawNumber: PhoneNumber): PhoneValidity = when {
        // Country code 55 with fewer than 11 national digits gives ValidPhone, although
        // isValidNumber rejected it. For example, 1123456789 has 10 digits. nationalNumber is a
        // Long, so leading zeros are not counted.
        rawNumber.countryCode == 55 && rawNumber.nationalNumber.toString().length < 11 -> PhoneValidity.ValidPhone
        else -> PhoneValidity.InvalidPhone
    }
}
