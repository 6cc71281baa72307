/*
 * Builds the guardian management view model for Koin, pulling each collaborator from the resolving
 * scope by its constructor parameter type and giving the view model its own newly seeded state
 * flow.
 */
package app.di.modules6

import app.guardians.list.manage.ManageGuardiansViewModel
import app.guardians.list.manage.ManageGuardiansViewState
import app.guardians.mapping.createEntryMap
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReaderFactory : Function2<Scope, ParametersHolder, ManageGuardiansViewModel> {
    /**
     * The parameters holder is ignored, so parameters passed at injection have no effect, and a
     * missing binding makes the matching get call throw when the view model is requested.
     */
    override operator fun invoke(
        factoryScope: Scope,
        its: ParametersHolder
    ): ManageGuardiansViewModel = ManageGuardiansViewModel(
        coroutineContextProvider = factoryScope.get(),
        sessionEventObserver = factoryScope.get(),
        stateHolder = createEntryMap(
            ManageGuardiansViewState::class to MutableStateFlow(ManageGuardiansViewState())
        ),
        fetchGuardians = factoryScope.get(),
        getGuardiansFlow = factoryScope.get(),
        removeGuardian = factoryScope.get(),
        errorHandler = factoryScope.get(),
        guardiansAnalytics = factoryScope.get(),
        phoneParser = factoryScope.get(),
        stringProvider = factoryScope.get(),
        invitationsAnalytics = factoryScope.get(),
        respondToInvitations = factoryScope.get(),
        resendInvitation = factoryScope.get(),
        referralManager = factoryScope.get(),
        referralAnalytics = factoryScope.get(),
    )
}
