/*
 * Holds the manage-guardians screen state. Every field starts empty, and the action coroutines
 * change it through copy inside setState, most often errorOnActionPerformed.
 */
package app.guardians.list.manage

import b.b.a.a.viewmodel.ViewState
import app.guardians.mapping.GuardiansSectionItem
import core.result.emptyResult
import arrow.core.None
import arrow.core.Option
import core.result.Result

data class ManageGuardiansViewState(
    val guardiansLoading: Option<Boolean> = None,
    val guardiansSectionList: Result<Unit, List<GuardiansSectionItem>> = emptyResult(),
    val errorOnLoadingGuardian: Option<String> = None,
    val errorOnActionPerformed: Option<String> = None
) : ViewState
