/*
 * Declares a suspending Arrow effect scope over Result, with execute returning a Result's success
 * type.
 */
package app.ops

import arrow.continuations.Effect
import core.result.Result

interface AsyncExecutor<E, A> : Effect<Result<out E, out A>> {
    /**
     * The argument's error type must be E or a subtype, while B may differ from A.
     */
    suspend fun <B> execute(result: Result<out E, out B>): B
}
