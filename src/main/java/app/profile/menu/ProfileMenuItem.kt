package app.profile.menu

import app.maybe.empty
import arrow.core.Either as Maybe

/**
 * class representing a profile menu item
 * @property id id of the menu item
 * @property textResId title of the menu item
 * @property iconResId icon of the menu item (optional)
 * @property textTintResId tint for text of the menu item (optional)
 * @property iconTintResId tint for drawable of the menu item (optional)
 */
data class ProfileMenuItem(
    val id: Maybe<Unit, ProfileMenuId> = Maybe.empty(),
    val textResId: Maybe<Unit, Int> = Maybe.empty(),
    val iconResId: Maybe<Unit, Int> = Maybe.empty(),
    val textTintResId:Maybe<Unit, Int>  = Maybe.empty(),
    val iconTintResId:Maybe<Unit, Int> = Maybe.empty())
