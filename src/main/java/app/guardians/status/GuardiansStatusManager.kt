/*
 * Contract for observing guardians status: start and stop observation, and read a flow of guardian
 * lists or status errors.
 */
package app.guardians.status

import app.guardian.stream.GuardiansStatusError
import app.guardians.presentation.model.Guardian
import arrow.core.Either
import kotlinx.coroutines.flow.Flow

interface GuardiansStatusManager {
    fun startObservingGuardiansStatus()
    fun statusFlow(): Flow<Either<GuardiansStatusError, List<Guardian>>>
    fun stopObservingGuardiansStatus()
}
