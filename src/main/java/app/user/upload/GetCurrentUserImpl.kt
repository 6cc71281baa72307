package app.user.upload

import app.session.repository.SessionStore
import app.user.upload.model.User
import auth.user.data.UserRepository
import usecase.error.UseCaseError

/**
 * Works in two steps: it reads the session first, then loads the user by the session's id.
 */
class GetCurrentUserImpl(
    private val sessionDataSource: SessionStore,
    private val userDataSource: UserRepository
) : CurrentUserOperation {
    /**
     * execute forwards to invoke, so both entry points follow one path.
     */
    override suspend fun execute(params: Unit): z.b.a<UseCaseError, User> = invoke()

    suspend operator fun invoke(): z.b.a<UseCaseError, User> {
        // A session a_2 result is passed on as is, and the user lookup is skipped.
        val userIdResult: z.b.a<UseCaseError, String> = when (val sessionResult = sessionDataSource.refreshSession()) {
            is z.b.a.b_2 -> when (val userId = sessionResult.a_4.userId) {
                is z.b.a.b_2 -> z.b.a.b_2(userId.a_4)
                // The session carries no user id
                is z.b.a.a_2 -> z.b.a.a_2(UseCaseError.NotFound("User id is null"))
            }
            is z.b.a.a_2 -> sessionResult
        }
        // fetchUser runs only with an id taken from the session.
        return when (userIdResult) {
            is z.b.a.b_2 -> userDataSource.fetchUser(userIdResult.a_4)
            is z.b.a.a_2 -> userIdResult
        }
    }
}
