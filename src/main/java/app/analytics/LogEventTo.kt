package app.analytics

/**
 * Logs this event to [analytics]: `event logEventTo analytics`.
 */
infix fun Loggable.logEventTo(analytics: AnalyticsTarget) = log(analytics)
