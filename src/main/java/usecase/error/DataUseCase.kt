package usecase.error

import arrow.core.Either

/**
 * Interface for types instances that implements a use case returning instance of type [Data] or
 * [UseCaseError]
 */
interface DataUseCase<in Params, out Data> : UseCase<Params, UseCaseError, Data> {
  /**
   * Narrows the error type to UseCaseError; the signature is otherwise unchanged.
   */
  override suspend fun execute(params: Params): Either<UseCaseError, Data>
}
