/*
 * Builds the guardian selection view model by resolving each collaborator from the Koin scope by
 * type alone, with no qualifier, and ignoring the passed parameters. The guardian store passed as
 * watchGuardianPrefs is the same single instance that the module hands to widget updaters, so both
 * see the same saved guardians.
 */
package app.guardian.di

import app.coroutines.CoroutineContexts
import app.guardian.storage.GuardianStore
import app.guardians.domain.FetchGuardians
import app.guardians.mapping.createEntryMap
import app.guardians.select.SelectGuardianViewModel
import app.guardians.select.state.SelectGuardianViewState
import app.locale.LocalizedStrings
import app.error.handler.ErrorHandler
import auth.session.api.SessionEventSource
import auth.session.api.SessionReader
import kotlinx.coroutines.flow.MutableStateFlow
import galratra.PhoneParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuardianViewModelFactory :
	(Scope, ParametersHolder) -> SelectGuardianViewModel {
	override fun invoke(scope: Scope, params: ParametersHolder) =
		SelectGuardianViewModel(
			coroutineContextProvider = scope.get(CoroutineContexts::class, null, null),
			sessionEventObserver = scope.get(SessionEventSource::class, null, null),
			errorHandler = scope.get(ErrorHandler::class, null, null),
			statesHolder = createEntryMap(
				SelectGuardianViewState::class to
						MutableStateFlow(SelectGuardianViewState())),
			getSession = scope.get(SessionReader::class, null, null),
			fetchGuardians = scope.get(FetchGuardians::class, null, null),
			stringProvider = scope.get(LocalizedStrings::class, null, null),
			phoneParser = scope.get(PhoneParser::class, null, null),
			watchGuardianPrefs = scope.get(GuardianStore::class, null, null)
		)
}
