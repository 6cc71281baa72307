/*
 * Turns a list of domain guardians into UI models and writes them into the shared
 * SelectGuardianViewState kept in the ViewStatesHolder. If mapping fails, it writes a localized
 * generic error instead. Both paths read the current state, copy it and set it back, so fields
 * they don't touch keep their values. saveGuardian works on its own: it stores the chosen
 * guardian's id and name for one widget through GuardianStore.
 */
package app.guardians.select

import app.guardians.domain.FetchGuardians
import app.guardians.presentation.model.Guardian
import arrow.core.Either
import galratra.PhoneParser
import app.locale.LocalizedStrings
import app.guardian.storage.GuardianStore
import app.guardians.select.state.SelectGuardianViewState
import app.coroutines.CoroutineContexts
import app.maybe.unitMaybe as empty
import arrow.core.right as success
import auth.session.api.SessionEventSource
import auth.session.api.SessionReader
import app.shared.contacts.presentation.mapping.invitation.getInvitationUiModel
import app.shared.functional.andThen
import app.guardians.mapping.logLocation
import app.guardians.places.setState
import app.guardians.places.stateFlowFor
import app.shared.functional.domainMapper
import app.shared.functional.flatMapSuspending
import app.shared.functional.mapOrError
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel
import com.obromex.guardians.app.widgets.R
import arrow.core.Option
import app.guardians.mapping.GuardianUiModel

/**
 * Maps updated guardians into the view state used for selecting a guardian.
 */
class SelectGuardianViewModel(
  coroutineContextProvider: CoroutineContexts,
  errorHandler: ErrorHandler,
  sessionEventObserver: SessionEventSource,
  internal val statesHolder: ViewStatesHolder,
  internal val getSession: SessionReader,
  internal val fetchGuardians: FetchGuardians,
  internal val stringProvider: LocalizedStrings,
  private val phoneParser: PhoneParser,
  private val watchGuardianPrefs: GuardianStore
) : BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {

  /**
   * The base class and this class read through the same constructor-injected holder, so states set
   * here are the ones the base sees.
   */
  override val stateHolder: ViewStatesHolder
    get() = statesHolder

  suspend fun onGuardianUpdated(guardians: List<Guardian>) {

    // Wrapping the list as Right lets the chain run. Each guardian goes through the invitation
    // mapping and then the domain mapping, both using phoneParser, and the Left branch below
    // handles a failed result.
    val mappedGuardians = guardians.success().flatMapSuspending { guardianList ->
      guardianList.mapOrError (
        getInvitationUiModel(phoneParser).andThen(domainMapper(phoneParser))
      )
    }

    when (mappedGuardians) {
      is Either.Right -> {
        logLocation(
          TAG,
          "updating guardians"
        )
        val guardianUiModel = mappedGuardians.value
        val selectGuardiansViewState = statesHolder.stateFlowFor<SelectGuardianViewState>()
          .value

        // On success the loading flag becomes Some(false), and any earlier error message is copied
        // over unchanged rather than cleared.
        val viewState = selectGuardiansViewState.copy(
          guardiansLoading = Option.fromNullable(false),
          guardianList = guardianUiModel.success(),
          errorOnLoadingGuardian = selectGuardiansViewState.errorOnLoadingGuardian
        )
        statesHolder.stateFlowFor<SelectGuardianViewState>().setState(viewState)
      }
      is Either.Left -> {
        logLocation(TAG, "Unable to map guardians")
        // Failure goes through showError, which also empties the list, so a stale list never sits
        // beside the error.
        showError(stringProvider.getString(R.string.generic_error).toString())
      }
    }
  }

  /**
   * Shows an error, stops loading and resets the guardian list.
   * @param msg the error message.
   */
  fun showError(msg: String) {
    // fromNullable with a non-null message gives Some(msg). The list resets to empty() and loading
    // to Some(false).
    statesHolder.stateFlowFor<SelectGuardianViewState>().setState(
      statesHolder.stateFlowFor<SelectGuardianViewState>().value
        .copy(errorOnLoadingGuardian = Option.fromNullable(msg), guardianList = empty(), guardiansLoading = Option.fromNullable(false))
    )
  }

  /**
   * Stores [guardian] as the one the widget [widgetId] watches.
   */
  fun saveGuardian(widgetId: Int, guardian: GuardianUiModel) {
    // Id and name are both keyed by widgetId, so reads for that widget get this guardian's pair.
    watchGuardianPrefs.saveId(widgetId, guardian.id)
    watchGuardianPrefs.saveName(widgetId, guardian.name)
  }

  companion object {
    private const val TAG = "SelectGuardianViewModel"
  }
}
