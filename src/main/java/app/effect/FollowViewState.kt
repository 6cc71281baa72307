/*
 * Holds follow-mode screen state, the followed guardian and whether locate-me is enabled; these
 * default to empty results and false.
 */
package app.effect

import app.guardians.mapping.GuardianUiModel
import core.result.emptyResult
import b.b.a.a.viewmodel.ViewState
import core.result.Result

data class FollowViewState(
    val followMode: Result<Unit, ScreenState> = emptyResult(),
    val followedGuardian: Result<Unit, GuardianUiModel> = emptyResult(),
    val isLocateMeEnabled: Boolean = false
) : ViewState
