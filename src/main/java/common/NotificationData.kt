package common

import core.result.Result
import core.result.toResult

/**
 * A push message's data payload, or a failure when the message carries none.
 */
fun Map<String, String>?.notificationData(): Result<Unit, Map<String, String>> = toResult()
