package app.profile.presentation

import b.b.a.a.viewmodel.ViewState
import app.profile.menu.ProfileMenuSection

/**
 * All fields default, so the no-argument constructor gives the initial state.
 */
internal data class ProfileMenuViewState(
    val isDeviceEventsEnabled: Boolean = false,
    val versionInfo: z.b.c<String> = z.b.b_2,
    val profileMenuSections: z.b.c<List<ProfileMenuSection>> = z.b.b_2
) : ViewState
