package app.analytics

/**
 * Logs an event built from this Loggable's properties as they are at the moment of the call.
 */
fun Loggable.log(analytics: AnalyticsTarget) {
    analytics.log(this.event)
}
