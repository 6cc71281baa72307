package usecase.error

import arrow.core.Either

/**
 * Interface for types instances that implements a use case returning instance of type [Data] or
 * [ErrorType]
 */
interface UseCase<in Params, out Error : ErrorType, out Data> {
  /**
   * Params is contravariant and Error and Data covariant, so implementations may narrow them.
   */
  suspend fun execute(params: Params): Either<Error, Data>

  /**
   * Callers also run a use case as a function: the same as [execute].
   */
  suspend operator fun invoke(params: Params): Either<Error, Data> = execute(params)
}
