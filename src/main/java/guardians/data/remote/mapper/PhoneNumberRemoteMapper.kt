/*
 * Builds a PhoneNumberRemote from a PhoneNumber, passing the number positionally and the country
 * code by name.
 */
package guardians.data.remote.mapper

import app.guardians.presentation.model.PhoneNumber
import com.obromex.guardians.common.data.remote.entities.PhoneNumberRemote

internal object PhoneNumberRemoteMapper : (PhoneNumber) -> PhoneNumberRemote {

    override fun invoke(phoneNumber: PhoneNumber) =
        PhoneNumberRemote(phoneNumber.number, countryCode = phoneNumber.countryCode)
}
