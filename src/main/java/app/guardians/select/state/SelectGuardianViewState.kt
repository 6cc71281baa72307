package app.guardians.select.state

import app.guardians.common.empty
import app.guardians.mapping.GuardianUiModel
import b.b.a.a.viewmodel.ViewState

/**
 * Every field has a default, so the no-argument instance starts with an empty list.
 */
data class SelectGuardianViewState(

  val guardiansLoading: z.b.c<Boolean> = z.b.b_2.b,
  val guardianList: z.b.a<Unit, List<GuardianUiModel>> = empty(),
  val errorOnLoadingGuardian: z.b.c<String> = z.b.b_2.b
) : ViewState
