package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.UseCaseError
import core.result.Result

class SaveGuardiansImpl(private val guardiansDataSource: GuardiansDataSource) :
    SaveGuardiansUseCase {
    override suspend fun execute(
        params: List<Guardian>
    ): Result<UseCaseError, List<Guardian>> =
        guardiansDataSource.saveGuardians(params)
}
