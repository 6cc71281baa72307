/*
 * Sealed base holding an optional time string and drawable resource, both as Either.
 */
package app.format

import app.maybe.unitMaybe as none
import arrow.core.Either

sealed class LastSeenFormatter(
  open val timeString: Either<Unit, CharSequence>,
  open val drawableRes: Either<Unit, Int> = none()
)
