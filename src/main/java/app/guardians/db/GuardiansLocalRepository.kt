/*
 * Adapts a local guardian DAO to the domain GuardiansDataSource: reads stream DAO rows as domain
 * guardians, and writes map domain guardians to entities before calling the DAO. Each write runs
 * up to two guarded stages, mapping and then the DAO call. A Failure from any guarded stage
 * becomes UseCaseError.UnknownError, so callers see a single error type. On success, writes return
 * the guardians they were given, not anything read back from the store.
 */
package app.guardians.db

import app.device.mapping.GuardianEntity
import app.guardians.domain.GuardiansDataSource
import app.guardians.presentation.model.Guardian
import arrow.core.Option
import core.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.error.UseCaseError
import arrow.core.toOption
import app.guardian.db.GuardiansDataSource as GuardiansDao
import core.result.safeCall

/**
 * The DAO is imported under an alias because it shares the simple name GuardiansDataSource with
 * the domain interface this class implements.
 */
class GuardiansLocalRepository(
    private val guardiansDao: GuardiansDao,
    private val guardianEntityToDomainMapper: (GuardianEntity) -> Guardian,
    private val guardianDomainToEntityMapper: (Guardian) -> GuardianEntity
) : GuardiansDataSource {

    /**
     * A missing row arrives as a null entity and becomes None rather than an error; every emission
     * of the DAO flow is mapped again.
     */
    override fun guardianFlow(guardianId: String): Flow<Option<Guardian>> =
        guardiansDao.observeGuardian(guardianId)
            .map { entity -> entity?.let { guardianEntityToDomainMapper(it) } }
            .map { it.toOption() }

    /**
     * An empty entity list stays empty, and each emission calls the mapper once per entity.
     */
    override fun guardiansFlow(): Flow<List<Guardian>> =
        guardiansDao.observeGuardians()
            .map { entities -> entities.map { guardianEntityToDomainMapper(it) } }

    override suspend fun fetchGuardians(): Result<UseCaseError, List<Guardian>> {

        // Only the DAO read is guarded here; its failure value is wrapped in UnknownError.
        val callResult = Result.safeCall { guardiansDao.fetchGuardians() }
        return when (callResult) {
            is Result.Failure -> Result.Failure(UseCaseError.UnknownError(callResult.value))
            is Result.Success -> {
                // Mapping happens outside the guarded call, so mapper errors propagate
                val mappedResult = callResult.value.map { guardianEntityToDomainMapper(it) }
                Result.Success(mappedResult)
            }
        }
    }

    /**
     * Plain delegation, so loading and fetching fail and map in exactly the same way.
     */
    override suspend fun loadGuardians(): Result<UseCaseError, List<Guardian>> =
        fetchGuardians()

    override suspend fun deleteGuardians(guardians: List<Guardian>):
        Result<UseCaseError, List<Guardian>> {
        // The whole list is mapped as one guarded step, so one bad guardian fails the batch before
        // the DAO is touched; with three guardians where the second fails to map, the result is a
        // Failure and nothing is deleted.
        val mappedEntities = mapGuardiansToEntities(guardians, guardianDomainToEntityMapper)
        return when (mappedEntities) {
            is Result.Failure -> Result.Failure(UseCaseError.UnknownError(mappedEntities.value))
            is Result.Success -> {
                val callResult = Result.safeCall { guardiansDao.deleteGuardians(mappedEntities.value) }
                when (callResult) {
                    is Result.Failure -> Result.Failure(UseCaseError.UnknownError(callResult.value))
                    is Result.Success -> Result.Success(guardians)
                }
            }
        }
    }

    override suspend fun removeGuardian(guardian: Guardian): Result<UseCaseError, Guardian> {
        // Mapping must succeed before removal is attempted; otherwise the DAO is never called.
        val mappedEntity = mapGuardianToEntity(guardian, guardianDomainToEntityMapper)
        return when (mappedEntity) {
            is Result.Failure -> Result.Failure(UseCaseError.UnknownError(mappedEntity.value))
            is Result.Success -> {
                val callResult = Result.safeCall { guardiansDao.removeGuardian(mappedEntity.value) }
                when (callResult) {
                    is Result.Failure -> Result.Failure(UseCaseError.UnknownError(callResult.value))
                    is Result.Success -> Result.Success(guardian)
                }
            }
        }
    }

    override suspend fun saveGuardian(guardian: Guardian): Result<UseCaseError, Guardian> {
        val mappedEntity = mapGuardianToEntity(guardian, guardianDomainToEntityMapper)
        return when (mappedEntity) {
            is Result.Failure -> Result.Failure(UseCaseError.UnknownError(mappedEntity.value))
            is Result.Success -> {
                // The single-item save goes through the DAO's updateGuardian, whereas
                // saveGuardians calls the DAO's saveGuardians.
                val updateResult = Result.safeCall { guardiansDao.updateGuardian(mappedEntity.value) }
                when (updateResult) {
                    is Result.Failure -> Result.Failure(UseCaseError.UnknownError(updateResult.value))
                    is Result.Success -> Result.Success(guardian)
                }
            }
        }
    }

    override suspend fun saveGuardians(guardians: List<Guardian>):
        Result<UseCaseError, List<Guardian>> {
        val mappedEntities = mapGuardiansToEntities(guardians, guardianDomainToEntityMapper)
        return when (mappedEntities) {
            is Result.Failure -> Result.Failure(UseCaseError.UnknownError(mappedEntities.value))
            is Result.Success -> {
                // Like deleteGuardians, this is all-or-nothing at the mapping stage, and the whole
                // mapped list is handed to the DAO in one call.
                val callResult = Result.safeCall { guardiansDao.saveGuardians(mappedEntities.value) }
                when (callResult) {
                    is Result.Failure -> Result.Failure(UseCaseError.UnknownError(callResult.value))
                    is Result.Success -> Result.Success(guardians)
                }
            }
        }
    }

    /**
     * Has no mapping stage, so only the DAO clear can fail.
     */
    override suspend fun deleteAllGuardians(): Result<UseCaseError, Unit> {
        val callResult = Result.safeCall { guardiansDao.clearGuardians() }
        return when (callResult) {
            is Result.Failure -> Result.Failure(UseCaseError.UnknownError(callResult.value))
            is Result.Success -> Result.Success(Unit)
        }
    }

    /**
     * Takes the mapper as a parameter, although this class always passes its own injected
     * domain-to-entity mapper.
     */
    suspend fun mapGuardianToEntity(
        guardian: Guardian,
        mapper: (Guardian) -> GuardianEntity
    ): Result<Throwable, GuardianEntity> =
        Result.safeCall { mapper(guardian) }

    /**
     * Because the whole map runs inside one guarded call, a throw on any element discards the
     * entities already mapped.
     */
    suspend fun mapGuardiansToEntities(
        guardians: List<Guardian>,
        mapper: (Guardian) -> GuardianEntity
    ): Result<Throwable, List<GuardianEntity>> =
        Result.safeCall { guardians.map { mapper(it) } }
}
