package app.di.definitions2

import app.text.TextProvider
import b.b.a.a.permissions.PermissionRequesterImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds PermissionRequesterImpl around the TextProvider resolved from the same scope.
 */
internal object ServiceDefinition : (Scope, DefinitionParameters) -> PermissionRequesterImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PermissionRequesterImpl =
        PermissionRequesterImpl(scope.get<TextProvider>())
}
