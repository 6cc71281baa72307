/*
 * Sealed hierarchy of app error outcomes, so a `when` over AppError can be exhaustive without an
 * else branch.
 */
package app.effect

import android.app.PendingIntent
import core.result.Result

sealed class AppError {

    object NoError : AppError()

    object UnknownError : AppError()

    /**
     * Error carrying a PendingIntent resolution
     */
    data class ResolvableError(
        val resolution: Result<Unit, PendingIntent>
    ) : AppError()
}
