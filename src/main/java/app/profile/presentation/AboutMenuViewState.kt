/*
 * Holds the about menu sections as an Option that stays None until supplied.
 */
package app.profile.presentation

import arrow.core.None
import arrow.core.Option
import app.profile.menu.ProfileMenuSection
import b.b.a.a.viewmodel.ViewState

data class AboutMenuViewState(
    val aboutMenuSections: Option<List<ProfileMenuSection>> = None
) : ViewState
