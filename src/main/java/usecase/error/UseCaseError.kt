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
}
