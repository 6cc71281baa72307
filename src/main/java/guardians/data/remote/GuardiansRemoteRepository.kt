/*
 * Remote data source for guardians that supports only two operations: fetching the guardian list
 * and deleting one guardian, both through GuardiansService. Every other GuardiansDataSource method
 * throws UnsupportedOperationException when called. Each network call runs inside
 * runCatchingResult. The outcome is then mapped and turned into a Result carrying a UseCaseError
 * with toResult. Fetched entities pass through the injected mapper function to become Guardian
 * models. The class holds no state beyond its two constructor dependencies.
 */
package guardians.data.remote

import app.guardians.domain.GuardiansDataSource
import app.guardians.presentation.model.Guardian
import app.invitations.mapping.runCatchingResult
import core.result.Result
import core.result.toResult
import arrow.core.Option
import com.obromex.guardians.common.data.remote.entities.GuardianRemote
import kotlinx.coroutines.flow.Flow
import usecase.error.UseCaseError

internal class GuardiansRemoteRepository(
    private val guardiansService: GuardiansService,
    private val guardianRemoteModelMapper: (GuardianRemote) -> Guardian
) : GuardiansDataSource {

    /**
     * Throws on every call, like the other unsupported members; only fetchGuardians and
     * removeGuardian reach the service.
     */
    override fun guardiansFlow(): Flow<List<Guardian>> {
        throw UnsupportedOperationException("guardiansFlow is not supported in ${GuardiansRemoteRepository::class.java}")
    }

    override fun guardianFlow(guardianId: String): Flow<Option<Guardian>> {
        throw UnsupportedOperationException("guardianFlow is not supported in ${GuardiansRemoteRepository::class.java}")
    }

    override suspend fun loadGuardians(): Result<UseCaseError, List<Guardian>> {
        throw UnsupportedOperationException("loadLocalGuardians is not supported in ${GuardiansRemoteRepository::class.java}")
    }

    /**
     * Maps the response's guardians list one element at a time with the injected mapper, so an
     * empty response gives an empty list.
     */
    override suspend fun fetchGuardians(): Result<UseCaseError, List<Guardian>> =
        runCatchingResult { guardiansService.getGuardians().guardians }
            .map { guardians ->
                guardians.map(guardianRemoteModelMapper)
            }.toResult()

    override suspend fun deleteAllGuardians(): Result<UseCaseError, Unit> {
        throw UnsupportedOperationException("deleteAllGuardians is not supported in ${GuardiansRemoteRepository::class.java}")
    }

    override suspend fun saveGuardian(guardian: Guardian): Result<UseCaseError, Guardian> {
        throw UnsupportedOperationException("saveGuardian is not supported in ${GuardiansRemoteRepository::class.java}")
    }

    override suspend fun saveGuardians(guardians: List<Guardian>): Result<UseCaseError, List<Guardian>> {
        throw UnsupportedOperationException("saveGuardians is not supported in ${GuardiansRemoteRepository::class.java}")
    }

    override suspend fun deleteGuardians(guardians: List<Guardian>): Result<UseCaseError, List<Guardian>> {
        throw UnsupportedOperationException("deleteGuardians is not supported in ${GuardiansRemoteRepository::class.java}")
    }

    /**
     * The service call returns Unit, so the outcome is mapped back to the guardian that was passed
     * in, and the caller gets the same object it asked to remove.
     */
    override suspend fun removeGuardian(guardian: Guardian): Result<UseCaseError, Guardian> =
        runCatchingResult {
            // The guardian is identified on the server only by its userId; no other field is sent.
            guardiansService.deleteGuardian(guardian.userId)
        }.map { guardian }.toResult()
}
