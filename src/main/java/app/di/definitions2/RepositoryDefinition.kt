/*
 * Builds a PermissionCheckerImpl over the Koin-registered Android context; it is bound as a
 * single, so the first request creates the instance later requests share.
 */
package app.di.definitions2

import b.b.a.a.permissions.PermissionCheckerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryDefinition : (Scope, ParametersHolder) -> PermissionCheckerImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PermissionCheckerImpl =
        PermissionCheckerImpl(scope.androidContext())
}
