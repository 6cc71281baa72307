package app.format

import app.none

/**
 * drawableRes defaults to none() for subclasses that pass only a time string.
 */
sealed class LastSeenFormatter(
  open val timeString: z.b.a<Unit, CharSequence>,
  open val drawableRes: z.b.a<Unit, Int> = none()
)
