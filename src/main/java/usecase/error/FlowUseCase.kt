package usecase.error

/**
 * Interface for types instances that implements a use case returning a flow of instances of type
 * [Data]
 */
interface FlowUseCase<in Params, out Data> {
  /**
   * Not suspending, and declares no error type, unlike UseCase.
   */
  fun invoke(params: Params): x.a.l2.f<Data>
}
