/*
 * Koin definition that builds a fresh ActionsListPagingSourceFactory with no constructor
 * arguments, ignoring both the scope and the lookup parameters.
 */
package app.actions.di

import app.actions.paging.ActionsListPagingSourceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActionsDefaultDefinition : Function2<Scope, ParametersHolder, ActionsListPagingSourceFactory> {
    override fun invoke(s: Scope, p: ParametersHolder): ActionsListPagingSourceFactory {
        return ActionsListPagingSourceFactory()

    }
}
