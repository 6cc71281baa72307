/*
 * Formatter variant that supplies both a time string and a drawable resource.
 */
package app.format

import arrow.core.Either

data class LiveLocationFormatter(
  override val timeString: Either<Unit, CharSequence>,
  override val drawableRes: Either<Unit, Int>
) : LastSeenFormatter(timeString, drawableRes)
