package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCaseError
import z.b.Result

class UpdateGuardianImpl(
    private val guardiansDataSource: GuardiansDataSource,
) : UpdateGuardianUseCase {

    override suspend operator fun invoke(params: Guardian): Result<UseCaseError, Guardian> {
        // No checks here; the data source's Result is returned unchanged.
        return guardiansDataSource.updateGuardian(params)
    }
}
