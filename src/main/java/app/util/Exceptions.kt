package app.util

import lib.util.report

/**
 * Records [throwable] in the remote reports.
 */
fun logException(throwable: Throwable) = throwable.report()
