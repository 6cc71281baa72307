package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCaseError
import z.b.Result

class SaveGuardiansImpl(private val guardiansDataSource: GuardiansDataSource) :
    SaveGuardiansUseCase {
    override suspend operator fun invoke(
        params: List<Guardian>
    ): Result<UseCaseError, List<Guardian>> =
        guardiansDataSource.saveGuardians(params)
}
