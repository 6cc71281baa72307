/*
 * Declares a stream of retry-wrapped guardians status results, taking a delay in milliseconds.
 */
package app.sharing

import com.bradanix.api.sharing.v1.model.GuardiansStatus
import grpc.retry.Result as RetryResult
import kotlinx.coroutines.flow.Flow

interface GuardiansStatusService {
    fun observeStatus(delayMillis: Long): Flow<RetryResult<GuardiansStatus>>
}
