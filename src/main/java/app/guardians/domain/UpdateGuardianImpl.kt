package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCaseError
import core.result.Result

class UpdateGuardianImpl(
    private val guardiansDataSource: GuardiansDataSource,
) : UpdateGuardianUseCase {

    override suspend fun execute(params: Guardian): Result<UseCaseError, Guardian> {
        // No checks here; the data source's Result is returned unchanged.
        return guardiansDataSource.updateGuardian(params)
    }
}
