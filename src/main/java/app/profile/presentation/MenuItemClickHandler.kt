/*
 * Forwards each clicked profile menu item to the fragment's view model.
 */
package app.profile.presentation

import app.profile.menu.ProfileMenuItem
import com.bradanix.profile.presentation.ProfileFragment

class MenuItemClickHandler(
    private val fragment: ProfileFragment
) : (@ParameterName("menuItem") ProfileMenuItem) -> Unit {
    /**
     * fragment.viewModel is read on every click, so whichever view model the fragment holds then
     * receives onMenuItemClick.
     */
    override fun invoke(menuItem: ProfileMenuItem) {
        fragment.viewModel.onMenuItemClick(menuItem)
    }
}
