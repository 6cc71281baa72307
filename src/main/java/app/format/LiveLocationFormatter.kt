package app.format

/**
 * Both values are constructor properties, so equals, hashCode and copy include drawableRes.
 */
data class LiveLocationFormatter(
  override val timeString: z.b.a<Unit, CharSequence>,
  override val drawableRes: z.b.a<Unit, Int>
) : LastSeenFormatter(timeString, drawableRes)
