package app.analytics

/**
 * Logs an event built from this Loggable's properties as they are at the moment of the call.
 */
fun Loggable.log(analytics: AnalyticsTarget) {
    analytics.log(this.event)
}

/**
 * Logs [event] to [analytics]; the same as event.log(analytics).
 */
fun logEvent(event: Loggable, analytics: AnalyticsTarget) = event.log(analytics)
