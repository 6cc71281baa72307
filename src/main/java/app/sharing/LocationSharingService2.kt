/*
 * Declares a suspend contract that sends location and presence info and yields Unit or a
 * UseCaseError.
 */
package app.sharing

import core.result.Result
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfo
import usecase.error.UseCaseError

interface LocationSharingService2 {
    suspend fun sendLocationAndPresence(info: LocationAndPresenceInfo): Result<UseCaseError, Unit>
}
