/*
 * Koin factory that builds a ConsentStore from the scope's preferences and ignores the parameters.
 * The permissions module registers it as the ConsentGate singleton.
 */
package permissions.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.consent.ConsentStore

internal object PermissionRepositoryDefinition : Function2<Scope, ParametersHolder, ConsentStore> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConsentStore =
        ConsentStore(
            preferences = scope.get(),
        )
}
