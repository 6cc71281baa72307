package app.widget.core

import arrow.core.Either

/**
 * Runs a widget or shortcut update on the caller's thread, any exception it throws as the failure.
 */
internal inline fun <T> runCatchingResult(operation: () -> T): Either<Throwable, T> = Either.catch(operation)
