/*
 * Declares a flow, taking a timestamp argument, that yields either a list of guardians or a status
 * error.
 */
package app.guardian.stream

import app.guardians.presentation.model.Guardian
import kotlinx.coroutines.flow.Flow
import arrow.core.Either as Result

interface GuardiansStatusStreams {
    fun guardiansStatusFlow(timestamp: Long): Flow<Result<GuardiansStatusError, List<Guardian>>>
}
