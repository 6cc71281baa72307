/*
 * Wraps a delimited continuation scope as an Arrow EitherEffect, whose bind calls go through the
 * scope returned by control.
 */
package app.location

import arrow.continuations.generic.DelimitedScope
import arrow.core.Either
import arrow.core.computations.EitherEffect

/**
 * Exposes the given scope through [z.b.f.a].
 */
class LocationSourceAdapter<E, A>(private val emitter: DelimitedScope<Either<E, A>>) : EitherEffect<E, A> {
    override fun control(): DelimitedScope<Either<E, A>> = emitter
}
