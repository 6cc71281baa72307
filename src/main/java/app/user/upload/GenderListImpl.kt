package app.user.upload

import app.user.upload.model.Gender
import com.bradanix.auth.R
import usecase.error.UseCaseError

class GenderListImpl : GenderListOperation {
    override suspend fun execute(params: Unit): z.b.a<UseCaseError, List<Gender>> {
        val result = try {
            // Ids do not follow list order: female is 1, male 0 and other 2, and the list order
            // stays female, male, other.
            val data = listOf(
                Gender(1, R.string.female),
                Gender(0, R.string.male),
                Gender(2, R.string.other)
            )
            z.b.a.b_2(data)
        } catch (exception: Throwable) {
            z.b.a.a_2(exception)
        }
        // Any caught Throwable is reported as UseCaseError.UnknownError.
        return when (result) {
            is z.b.a.b_2 -> z.b.a.b_2(result.a_4)
            is z.b.a.a_2 -> z.b.a.a_2(UseCaseError.UnknownError(result.a_4))
        }
    }
}
