package usecase.error

import arrow.core.Option

/**
 * Suspendable action that receives a parameter [P] and returns an optional [A].
 */
interface SuspendAction<in P, out A> {
  /**
   * Input is contravariant and result covariant, allowing wider inputs and narrower results.
   */
  suspend fun perform(input: P): Option<A>
}
