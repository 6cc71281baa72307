package app.common.mapping

import app.permissions.presentation.AppPermission
import b.b.a.a.permissions.RequestPermissionResult
import com.app.base.util.mapping.areAllGranted
import com.app.base.util.mapping.filterPermissions

/**
 * The permission names of every entry, in list order.
 */
internal fun List<AppPermission>.flattenPermissions(): List<String> = flatMap { it.names }

/**
 * True when every result for the named [permissions] is granted (and when there is none).
 */
fun List<RequestPermissionResult>.areAllGrantedFor(permissions: List<String>): Boolean =
    areAllGranted(filterPermissions(this, permissions))
