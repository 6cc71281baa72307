/*
 * Function object that marks a permission entry as requested, sets the given granted and rationale
 * flags, and marks it waiting for background location.
 */
package app.permissions.presentation

internal class GrantedAllRationaleUpdater(
    private val granted: Boolean,
    private val rationaleRequired: Boolean,
) : (AppPermission) -> AppPermission {
    override fun invoke(current: AppPermission): AppPermission {
        return current.copy(
            isRequested = true,
            isGranted = granted,
            isRationaleRequired = rationaleRequired,
            isWaitingForBgPermission = true,
        )
    }
}
