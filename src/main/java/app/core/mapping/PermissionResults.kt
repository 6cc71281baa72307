package app.core.mapping

import b.b.a.a.permissions.RequestPermissionResult
import com.app.base.util.mapping.areAllGranted

/**
 * True when every result is granted (and when there is none).
 */
fun List<RequestPermissionResult>.areAllGranted(): Boolean = areAllGranted(this)

/**
 * True when any result was denied with a rationale left to show, so the permission may be asked
 * again.
 */
fun List<RequestPermissionResult>.shouldShowRationale(): Boolean = any { it.isRationaleNeeded }
