/*
 * Builds a PermissionRequesterImpl with a TextProvider resolved from the scope; as a factory
 * binding, each request resolves TextProvider again and builds a new requester.
 */
package app.di.definitions2

import app.text.TextProvider
import b.b.a.a.permissions.PermissionRequesterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceDefinition : (Scope, ParametersHolder) -> PermissionRequesterImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PermissionRequesterImpl =
        PermissionRequesterImpl(scope.get<TextProvider>())
}
