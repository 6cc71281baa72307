package permissions.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.consent.ConsentStore

/**
 * PermissionsModuleDefinition registers this ConsentStore as the ConsentGate single.
 */
object PermissionRepositoryDefinition : Function2<Scope, DefinitionParameters, ConsentStore> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ConsentStore =
        ConsentStore(
            preferencesFactory = scope.get(),
        )
}
