/*
 * Handles the continue click. When the captured state asks for consent, it first shows the
 * disclosure dialog and goes on to onDenyPermissionTextClicked only from the dialog's button;
 * otherwise it goes on at once.
 */
package app.permissions.presentation

import android.view.View
import com.bradanix.permissions.presentation.RequestPermissionsFragment

internal class ContinueClickListener(
    private val fragment: RequestPermissionsFragment,
    private val state: RequestPermissionsViewState
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (state.shouldShowConsent) {
            with(fragment.viewModel) {
                statesHolder.stateFlowFor(RequestPermissionsViewState::class).apply {
                    // Refreshes shouldShowConsent in the screen's state flow from permissionsPrefs
                    // and keeps the permission list, so later states carry the gate's current
                    // answer.
                    value.copy(
                        permissions = value.permissions,
                        shouldShowConsent = permissionsPrefs.isConsentRequired()
                    ).also { value = it }
                }
            }

            PermissionDisclosureDialog().apply {
                onContinueClick = {
                    fragment.onDenyPermissionTextClicked(state.permissions)
                }
            }.show(fragment.childFragmentManager, "location_permission_disclosure_dialog")
        } else {
            fragment.onDenyPermissionTextClicked(state.permissions)
        }
    }
}
