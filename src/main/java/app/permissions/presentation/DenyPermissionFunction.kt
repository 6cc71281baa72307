/*
 * Wraps onDenyPermissionTextClicked as a plain function value, for places that expect a
 * (List<AppPermission>) -> Unit callback.
 */
package app.permissions.presentation

import com.bradanix.permissions.presentation.RequestPermissionsFragment

internal class DenyPermissionFunction(
    private val fragment: RequestPermissionsFragment
) : Function1<List<AppPermission>, Unit> {

    override fun invoke(permissions: List<AppPermission>) {
        fragment.onDenyPermissionTextClicked(permissions)
    }
}
