package app.alretra.sync

import arrow.continuations.generic.DelimitedScope
import arrow.core.Either
import arrow.core.computations.EitherEffect

// Either effect running in the given scope; binding a failure ends the scope with it.
class EventsSyncResultMapper<E : Any, A : Any>(
    val source: DelimitedScope<Either<E, A>>
) : EitherEffect<E, A> {

  /**
   * Handing back the caller's scope lets bind() on a Left end that outer computation.
   */
  override fun control(): DelimitedScope<Either<E, A>> = source
}
