/*
 * Reacts to a permission request result. Only when allGranted is true does it act, starting two
 * separate IO coroutines on the fragment's view model. One reloads activity recognition settings,
 * and the other runs the permission-granted handler.
 */
package guardians.settings.presentation

import com.obromex.guardians.settings.presentation.SettingsFragment
import b.b.a.a.permissions.RequestPermissionsResult as PermissionsResult

class SettingsFragmentStateHandler(private val fragment: SettingsFragment) :
    (PermissionsResult) -> Unit {
    override fun invoke(it: PermissionsResult) {
        if (it.allGranted) {
            val viewModel = fragment.viewModel
            viewModel.launchIo {
                viewModel.loadActivityRecognitionSettings()
            }
            viewModel.launchIo {
                viewModel.onActivityRecognitionPermissionGranted()
            }
        }
    }

}
