package app.profile.presentation

import app.presentation.core.event.ReloadEvent
import com.bradanix.profile.presentation.ProfileFragment

class ProfileReloadHandler(
    private val fragment: ProfileFragment
) : (ReloadEvent) -> Unit {
    /**
     * The event's contents are ignored; every reload starts LogoutCoroutine through launchIo with
     * a null second argument.
     */
    override fun invoke(it: ReloadEvent) {
        val viewModel = fragment.viewModel
        viewModel.launchIo(LogoutCoroutine(viewModel, null))
    }
}
