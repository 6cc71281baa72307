/*
 * Function object that marks a permission entry as requested and copies in the given granted and
 * rationale flags, leaving other fields as they are.
 */
package app.permissions.presentation

internal class GrantedAndRationaleUpdater(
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
