/*
 * Koin definition that builds ActionsViewModel, resolving each of its six constructor dependencies
 * from the scope by type; lookup parameters are ignored.
 */
package app.actions.di

import app.actions.ui.ActionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActionsPresenterDefinition : Function2<Scope, ParametersHolder, ActionsViewModel> {
    override fun invoke(s: Scope, p: ParametersHolder): ActionsViewModel {
        // Each s.get() throws at resolution time if no binding for the requested type is loaded.
        return ActionsViewModel(
            coroutineContextProvider = s.get(),
            errorHandler = s.get(),
            sessionEventObserver = s.get(),
            actionsRepo = s.get(),
            actionsListPagingSourceProvider = s.get(),
            dateTimeDisplayFormatter = s.get()
        )
    }
}
