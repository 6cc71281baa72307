/*
 * Immutable profile menu state in which every field defaults to off or None, so a fresh instance
 * has no version and no sections.
 */
package app.profile.presentation

import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState
import app.profile.menu.ProfileMenuSection

internal data class ProfileMenuViewState(
    val isDeviceEventsEnabled: Boolean = false,
    val versionInfo: Option<String> = None,
    val profileMenuSections: Option<List<ProfileMenuSection>> = None
) : ViewState
