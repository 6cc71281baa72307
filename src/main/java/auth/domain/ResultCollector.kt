/*
 * Same shape as PhoneNumberCollector: an AsyncExecutor around a given Result Emitter.
 */
package auth.domain

import app.ops.AsyncExecutor
import outcome.flow.channel.Emitter
import core.result.Result

class ResultCollector<E, A>(override val emitter: Emitter<Result<E, A>>) : AsyncExecutor<E, A>
