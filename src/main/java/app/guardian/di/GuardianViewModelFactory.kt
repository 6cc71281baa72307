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
	/**
	 * params is unused, and every other argument is resolved from the scope without a qualifier.
	 */
	override fun invoke(scope: Scope, params: ParametersHolder) =
		SelectGuardianViewModel(
			coroutineContexts = scope.a(CoroutineContexts::class, null, null),
			sessionEventSource = scope.a(SessionEventSource::class, null, null),
			errorHandler = scope.a(ErrorHandler::class, null, null),
			statesHolder = createEntryMap(
				SelectGuardianViewState::class to
						MutableStateFlow(SelectGuardianViewState())),
			sessionReader = scope.a(SessionReader::class, null, null),
			fetchGuardians = scope.a(FetchGuardians::class, null, null),
			localizedStrings = scope.a(LocalizedStrings::class, null, null),
			phoneParser = scope.a(PhoneParser::class, null, null),
			guardianStore = scope.a(GuardianStore::class, null, null)
		)
}
