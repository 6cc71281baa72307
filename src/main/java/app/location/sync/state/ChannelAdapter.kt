/*
 * Wraps an Arrow delimited scope over Either so it can act as an EitherEffect.
 */
package app.location.sync.state

import arrow.continuations.generic.DelimitedScope
import arrow.core.Either
import arrow.core.computations.EitherEffect

class ChannelAdapter<E, A>(private val channel: DelimitedScope<Either<E, A>>) : EitherEffect<E, A> {
    override fun control(): DelimitedScope<Either<E, A>> = channel
}
