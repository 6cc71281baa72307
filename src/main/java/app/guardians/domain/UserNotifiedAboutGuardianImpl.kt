package app.guardians.domain

import app.guardians.presentation.model.Guardian
import common.util.toResult
import usecase.error.UseCaseError

internal class UserNotifiedAboutGuardianImpl(
    private val guardiansDataSource: GuardiansDataSource,
) : UserNotifiedAboutGuardian {

    override suspend fun execute(params: Guardian): z.b.a<UseCaseError, Guardian> {
        // Only userId is read from params. The flag is set on the stored copy, so other fields in
        // params are ignored.
        var result: z.b.a<UseCaseError, Guardian> = when (val loaded = guardiansDataSource.loadGuardians()) {
            is z.b.a.b_2 -> when (val found = loaded.a_4.firstOrNull { it.userId == params.userId }.toResult()) {
                is z.b.a.b_2 -> z.b.a.b_2(found.a_4)
                is z.b.a.a_2 -> z.b.a.a_2(UseCaseError.NotFound())
            }
            is z.b.a.a_2 -> loaded
        }
        result = when (result) {
            is z.b.a.b_2 -> z.b.a.b_2(result.a_4.copy(isUserNotified = true))
            is z.b.a.a_2 -> result
        }
        // addGuardian runs only after a successful lookup. NotFound or load errors write nothing.
        return when (result) {
            is z.b.a.b_2 -> guardiansDataSource.addGuardian(result.a_4)
            is z.b.a.a_2 -> result
        }
    }
}
