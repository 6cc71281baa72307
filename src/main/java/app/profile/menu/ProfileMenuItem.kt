package app.profile.menu

import app.maybe.empty
import arrow.core.Either as Maybe

/**
 * class representing a profile menu item
 * @property id id of the menu item
 * @property title title of the menu item
 * @property icon icon of the menu item (optional)
 * @property textTint tint for text of the menu item (optional)
 * @property iconTint tint for drawable of the menu item (optional)
 */
data class ProfileMenuItem(
    val id: Maybe<Unit, ProfileMenuId> = Maybe.empty(),
    val title: Maybe<Unit, Int> = Maybe.empty(),
    val icon: Maybe<Unit, Int> = Maybe.empty(),
    val textTint:Maybe<Unit, Int>  = Maybe.empty(),
    val iconTint:Maybe<Unit, Int> = Maybe.empty())
