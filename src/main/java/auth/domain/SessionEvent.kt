package auth.domain

import app.user.upload.DeleteAccountError
import usecase.error.ErrorType

/**
 * Represents errors that can happen when deleting the account or ending the user's session.
 */
sealed class SessionEvent : ErrorType {
    /**
     * Represents that DeleteAccount request has failed.
     *
     * @param error - error that resulted failing of request.
     */
    data class DeleteAccountApiFailed(val error: DeleteAccountError) : SessionEvent()

    /**
     * Represents that we ran into an error ending the user's session.
     *
     * @param error - error that resulted failing of request.
     */
    data class EndSessionFailed(val error: ErrorType) : SessionEvent()

}
