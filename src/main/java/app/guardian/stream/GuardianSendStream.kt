/*
 * Declares the send stream contract: observe SendStatus via stateFlow, send presence info, request
 * a location, restart or stop monitoring. PresenceInfo here is PresenceInfo2 under an alias.
 */
package app.guardian.stream

import app.guardians.presentation.model.PresenceInfo2 as PresenceInfo
import app.location.LocationStatus
import kotlinx.coroutines.flow.Flow
import usecase.error.UseCaseError
import core.result.Result

interface GuardianSendStream {
    fun stateFlow(): Flow<SendStatus>
    suspend fun sendLocationInfo(presenceInfo: PresenceInfo): Result<UseCaseError, Unit>
    suspend fun requestLocation(event: LocationStatus): Result<UseCaseError, LocationStatus>
    fun restartMonitoring()
    fun stop()
}
