package lib.util

import app.logging.logDebug
import arrow.core.Option
import arrow.core.Some

/**
 * Records this throwable, with its stack trace, in the remote reports.
 */
fun Throwable.report() = logDebug(javaClass.simpleName, stackTraceToString())

/**
 * This value as a present option (a throwable as the optional cause an error type carries).
 */
fun <A> A.wrap(): Option<A> = Some(this)
