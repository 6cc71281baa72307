package app.profile.presentation

import androidx.fragment.app.DialogFragment as ReloadEvent
import com.bradanix.profile.presentation.ProfileFragment

class ProfileReloadHandler(
    private val fragment: ProfileFragment
) : (ReloadEvent) -> Unit {
    /**
     * The confirm sheet given is ignored; every confirm starts the log out through launchIo.
     */
    override fun invoke(it: ReloadEvent) {
        val viewModel = fragment.viewModel
        viewModel.launchIo { viewModel.logout() }
    }
}
