package permissions.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.consent.ConsentStore

/**
 * PermissionsModuleDefinition registers this ConsentStore as the ConsentGate single.
 */
object PermissionRepositoryDefinition : Function2<Scope, ParametersHolder, ConsentStore> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConsentStore =
        ConsentStore(
            preferencesFactory = scope.get(),
        )
}
