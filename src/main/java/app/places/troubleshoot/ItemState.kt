/*
 * Closed set of states for a troubleshooting entry: one case carries a PendingIntent result, and
 * the two singletons carry nothing.
 */
package app.places.troubleshoot

import android.app.PendingIntent
import core.result.Result

sealed class ItemState {

    data class ResolvableError(
        val resolution: Result<Unit, PendingIntent>
    ) : ItemState()

    object Unavailable : ItemState()
    object Unspecified : ItemState()
}
