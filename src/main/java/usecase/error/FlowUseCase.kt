package usecase.error

import kotlinx.coroutines.flow.Flow

/**
 * Interface for types instances that implements a use case returning a flow of instances of type
 * [Data]
 */
interface FlowUseCase<in Params, out Data> {
  /**
   * Not suspending, and declares no error type, unlike UseCase.
   */
  operator fun invoke(params: Params): Flow<Data>
}
