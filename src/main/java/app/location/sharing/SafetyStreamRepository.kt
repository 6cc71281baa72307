/*
 * Suspend operations on the safety stream, each returning Either with a UseCaseError on the left
 * or a Boolean on the right. updateStateWithDelay takes the target SyncState and a delay in
 * milliseconds.
 */
package app.location.sharing

import app.safety.state.SyncState
import usecase.error.UseCaseError
import arrow.core.Either

interface SafetyStreamRepository {
  suspend fun checkStatus(): Either<UseCaseError, Boolean>
  suspend fun startMonitoring(): Either<UseCaseError, Boolean>
  suspend fun stopMonitoring(): Either<UseCaseError, Boolean>
  suspend fun handleRequest(request: ActiveSafetyRequest): Either<UseCaseError, Boolean>
  suspend fun updateStateWithDelay(state: SyncState, delayMillis: Long): Either<UseCaseError, Boolean>
  suspend fun resetState(): Either<UseCaseError, Boolean>
  suspend fun triggerAlert(): Either<UseCaseError, Boolean>
}
