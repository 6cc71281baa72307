/*
 * Copies a permission entry with requested set to true and the given granted and rationale flags;
 * other fields keep their values.
 */
package app.permissions.presentation

private class GrantedFlagsUpdater(
    private val granted: Boolean,
    private val rationaleRequired: Boolean,
) : (AppPermission) -> AppPermission {
    override fun invoke(current: AppPermission): AppPermission {
        return current.copy(
            isRequested = true,
            isGranted = granted,
            isRationaleRequired = rationaleRequired,
        )
    }
}
