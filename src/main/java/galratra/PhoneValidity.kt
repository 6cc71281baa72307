package galratra

import java.io.Serializable

/**
 * Phone validity
 *
 * A phone number might be invalid for available countries or
 * impossible to resolve, being different from an error.
 */
sealed class PhoneValidity : Serializable {

    /**
     * Valid phone
     */
    object ValidPhone : PhoneValidity()

    /**
     * invalid phone
     */
    object InvalidPhone : PhoneValidity()
}
