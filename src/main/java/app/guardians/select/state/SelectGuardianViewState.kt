/*
 * Holds the immutable select-guardian screen state. The defaults None and empty() mean nothing has
 * loaded yet, and the view model replaces the state through copy.
 */
package app.guardians.select.state

import app.maybe.unitMaybe as empty
import app.guardians.mapping.GuardianUiModel
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import b.b.a.a.viewmodel.ViewState

data class SelectGuardianViewState(

  val guardiansLoading: Option<Boolean> = None,
  val guardianList: Either<Unit, List<GuardianUiModel>> = empty(),
  val errorOnLoadingGuardian: Option<String> = None
) : ViewState
