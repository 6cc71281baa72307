/*
 * Forwards each clicked profile menu item to the about fragment's view model, so it can be passed
 * wherever a (ProfileMenuItem) -> Unit callback is expected.
 */
package app.profile.about.menu

import app.profile.menu.ProfileMenuItem
import com.bradanix.profile.presentation.about.AboutFragment

class AboutMenuItemClickReference(private val fragment: AboutFragment) : (ProfileMenuItem) -> Unit {

    override fun invoke(menuItem: ProfileMenuItem) {
        fragment.viewModel.onMenuItemClick(menuItem)
    }
}
