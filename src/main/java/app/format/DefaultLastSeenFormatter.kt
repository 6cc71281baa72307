/*
 * Carries just a time string; the drawable stays at the base default.
 */
package app.format

import arrow.core.Either

data class DefaultLastSeenFormatter(
  override val timeString: Either<Unit, CharSequence>
) : LastSeenFormatter(timeString)
