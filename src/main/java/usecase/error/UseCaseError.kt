package usecase.error

import com.bradanix.domain.core.usecase.NotAuthorizedException
import java.io.Serializable

/** Generic [UseCaseError] of type [ErrorType] that contains the possible errors */
sealed class UseCaseError(
  override val message: String? = null,
  open val throwable: Throwable? = null
) : Throwable(message, throwable), ErrorType, Serializable {
  /**
   * Prints "null" for a missing message or cause.
   */
  override fun toString() = "Error $message, $throwable"

  object Unknown : UseCaseError()
  /**
   * Always carries a NotAuthorizedException as its cause, so callers can inspect it.
   */
  object NotAuthorized : UseCaseError(throwable = NotAuthorizedException())
  data class NotFound(override val message: String?) : UseCaseError(message)
  data class BadRequest(override val message: String?) : UseCaseError(message)
  /**
   * The message is copied from the cause, so it is null when the cause is null.
   */
  data class UnknownError(override val throwable: Throwable? = null) : UseCaseError(throwable?.message, throwable)
  data class ErrorResponse(val code: Int?, override val message: String?) : UseCaseError(message)
  data class TokenMissing(override val message: String?) : UseCaseError(message)
  data class MissingDataError(override val message: String?) : UseCaseError(message)
  data class RecordNotFound(override val message: String?) : UseCaseError(message)
  data class Custom(override val message: String?) : UseCaseError(message)
  data class General(override val message: String? = null) : UseCaseError(message)
  /**
   * Wraps a caught cause; the message is copied from it, as in [UnknownError].
   */
  data class Failure(override val throwable: Throwable? = null) : UseCaseError(throwable?.message, throwable)
  /**
   * Error of a local store (events log), with the cause when there is one.
   */
  data class Local(override val throwable: Throwable? = null) : UseCaseError(throwable?.message, throwable)
  /**
   * Wraps an error of another type; it is kept as the cause when it is a Throwable.
   */
  data class Unexpected(val error: Any? = null) : UseCaseError(error?.toString(), error as? Throwable)
}
