package app.guardians.mapping

import android.content.Context
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some

/**
 * The [message] to show, while there is a [context] to show it in; None when either is absent.
 */
fun resolveMessageOrContext(context: Option<Context>, message: Either<Unit, String>): Option<String> =
    if (context is Some && message is Either.Right) Some(message.value) else None
