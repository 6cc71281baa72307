/*
 * Failure outcomes for starting activity transition monitoring, one carrying the cause.
 */
package app.location.activity

public sealed class ActivityMonitorResult {
    object Unavailable : ActivityMonitorResult()
    data class UnknownError(val throwable: Throwable) : ActivityMonitorResult()
}
