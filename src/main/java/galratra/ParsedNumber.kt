package galratra

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

/**
 * Parsed phone number
 *
 * @property raw the raw phone number data
 * @property number the formatted phone number
 */
data class ParsedNumber(
    val raw: PhoneNumber,
    val number: String,
    val countryCode: Int,
    val regionCode: String
)
