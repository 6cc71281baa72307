package app.guardians.domain

class GuardianUseCaseImpl(
    private val guardiansDataSource: GuardiansDataSource
) : GuardianUseCase {

}
