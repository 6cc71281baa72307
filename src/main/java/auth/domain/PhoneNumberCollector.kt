/*
 * Binds an AsyncExecutor to the given Emitter of Result values, adding no members.
 */
package auth.domain

import app.ops.AsyncExecutor
import outcome.flow.channel.Emitter
import core.result.Result

class PhoneNumberCollector<E, A>(override val emitter: Emitter<Result<E, A>>) : AsyncExecutor<E, A>
