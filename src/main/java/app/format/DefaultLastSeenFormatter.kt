package app.format

/**
 * Passes only timeString, so drawableRes keeps the parent's none() default.
 */
data class DefaultLastSeenFormatter(
  override val timeString: z.b.a<Unit, CharSequence>
) : LastSeenFormatter(timeString)
