package app.effect

import app.guardians.mapping.GuardianUiModel
import b.b.a.a.viewmodel.ViewState

/**
 * Representation of all loading states for Guardians & invite guardian
 */
data class GuardiansViewState(
    val guardians: List<GuardianUiModel>? = null,
    val guardiansBubbles: List<GuardianUiModel>? = null,
    val guardiansOnMap: List<GuardianUiModel>? = null,
    val isInviteButtonVisible: Boolean = false,
    val isInviteGuardiansBannerVisible: Boolean = false,
    val shouldShowWalkThrough: Boolean = false
) : ViewState
