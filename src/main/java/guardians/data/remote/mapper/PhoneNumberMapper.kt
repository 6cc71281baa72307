/*
 * Turns a PhoneNumberRemote into a PhoneNumber: a null number becomes an empty string, and the
 * country code is copied unchanged.
 */
package guardians.data.remote.mapper

import app.guardians.presentation.model.PhoneNumber
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote

internal object PhoneNumberMapper : (PhoneNumberRemote) -> PhoneNumber {

    override fun invoke(phoneNumber: PhoneNumberRemote) =
        phoneNumber.run { PhoneNumber(number =  number.orEmpty(),countryCode = countryCode) }
}
